// Stand-in for CameraX (androidx.camera, not served). The video use case over its output.
package androidx.camera.video;

import androidx.camera.core.UseCase;

/**
 * Pairs a video output with a stored target rotation.
 */
public final class VideoCapture<T extends VideoOutput> extends UseCase {
    private final T output;
    private int targetRotation;

    private VideoCapture(T output) {
        this.output = output;
    }

    public static <T extends VideoOutput> VideoCapture<T> withOutput(T output) {
        return new VideoCapture<>(output);
    }

    public T getOutput() {
        return output;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }
}
