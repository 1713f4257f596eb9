// Stand-in for CameraX (androidx.camera, not served). A recording in progress. The machine has no camera sensor or microphone: no frame ever arrives, so a
// recording that is stopped finalizes with ERROR_NO_VALID_DATA, as a device's recorder that got no data would.
package androidx.camera.video;

import android.net.Uri;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class Recording implements AutoCloseable {
    private final FileOutputOptions options;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private boolean stopped;

    Recording(FileOutputOptions options, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.options = options;
        this.executor = executor;
        this.listener = listener;
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
    }

    public void stop() {
        if (stopped) return;
        stopped = true;
        VideoRecordEvent event = new VideoRecordEvent.Finalize(new OutputResults(Uri.fromFile(options.getFile())),
                VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA, null);
        executor.execute(() -> listener.accept(event));
    }

    @Override
    public void close() {
        stop();
    }
}
