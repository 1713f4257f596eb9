// Stand-in for FFmpeg-Android (nl.bravobit.ffmpeg, not served: an FFmpeg binary, a whole media engine). It runs a
// command's input ("-i") into its output (the last argument) with Android's MediaExtractor and MediaMuxer: the
// tracks are copied as they are, so filters and encoders the command names (crop, scale) are not applied.
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class FFmpeg {
    private static FFmpeg instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored here, unlike the FFmpeg-Android library, which uses it to locate its
     * FFmpeg binary.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) instance = new FFmpeg();
        return instance;
    }

    /**
     * Always true in this stub, unlike the library, which answers false on a device whose CPU its
     * FFmpeg binary cannot run on.
     */
    public boolean isSupported() {
        return true;
    }

    public FFtask execute(String[] cmd, ExecuteBinaryResponseHandler handler) {
        int in = Arrays.asList(cmd).indexOf("-i");
        Task task = new Task(in < 0 ? null : cmd[in + 1], cmd[cmd.length - 1], handler);
        handler.onStart();
        task.thread.start();
        return task;
    }

    public boolean isCommandRunning(FFtask task) {
        return task != null && !task.isProcessCompleted();
    }

    public boolean killRunningProcesses(FFtask task) {
        return task != null && task.killRunningProcess();
    }

    private class Task implements FFtask {
        final Thread thread;
        private volatile boolean done;

        Task(String input, String output, ExecuteBinaryResponseHandler handler) {
            thread = new Thread(() -> {
                String failure = null;
                try {
                    copy(input, output);
                } catch (Exception e) {
                    failure = String.valueOf(e.getMessage());
                }
                done = true;
                if (Thread.currentThread().isInterrupted()) return;
                String message = failure;
                main.post(() -> {
                    // onSuccess receives the output path here, unlike the library, where it
                    // receives the text that FFmpeg printed.
                    if (message == null) handler.onSuccess(output); else handler.onFailure(message);
                    handler.onFinish();
                });
            });
        }

        private void copy(String input, String output) throws Exception {
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            try {
                extractor.setDataSource(input);
                muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int[] tracks = new int[extractor.getTrackCount()];
                for (int i = 0; i < tracks.length; i++) {
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
                }
                muxer.start();
                ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                while (!Thread.currentThread().isInterrupted() && (info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                    info.offset = 0;
                    info.presentationTimeUs = extractor.getSampleTime();
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                    extractor.advance();
                }
                muxer.stop();
            } finally {
                extractor.release();
                if (muxer != null) muxer.release();
            }
        }

        @Override
        public boolean isProcessCompleted() {
            return done;
        }

        @Override
        public boolean killRunningProcess() {
            thread.interrupt();
            return true;
        }
    }
}
