// Stand-in for CameraX (androidx.camera, not served): the image analysis use case's analyzer, as the app implements it.
package androidx.camera.core;

public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    /** Gets each camera frame; it must close the frame when it is done with it. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
