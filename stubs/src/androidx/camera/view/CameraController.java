// Stand-in for CameraX (androidx.camera, not served): the camera controller. The machine has no camera (a device is
// not rebuilt): frames reach the analyzer only when something stands in for the camera's sensor and hands one over
// (showFrame); the controller keeps the torch and focus state it is set to and delivers frames only while it is bound
// to a started lifecycle and has an analyzer.
package androidx.camera.view;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public abstract class CameraController {
    private Executor analyzerExecutor;
    private ImageAnalysis.Analyzer analyzer;
    private boolean torchOn;
    private boolean tapToFocus = true;
    private final ImageCapture imageCapture = new ImageCapture();

    public void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        this.analyzerExecutor = executor;
        this.analyzer = analyzer;
    }

    public void clearImageAnalysisAnalyzer() {
        analyzerExecutor = null;
        analyzer = null;
    }

    public void enableTorch(boolean torchEnabled) {
        torchOn = torchEnabled;
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public void setTapToFocusEnabled(boolean enabled) {
        tapToFocus = enabled;
    }

    public boolean isTapToFocusEnabled() {
        return tapToFocus;
    }

    /** Whether the camera runs: bound to a started lifecycle. */
    protected abstract boolean isRunning();

    /** Hands a frame from the sensor to the analyzer (on its executor); closed here when no one takes it. */
    public void showFrame(ImageProxy frame) {
        ImageAnalysis.Analyzer target = analyzer;
        Executor executor = analyzerExecutor;
        if (target == null || executor == null || !isRunning()) {
            frame.close();
            return;
        }
        executor.execute(() -> target.analyze(frame));
    }

    /** Hands over the picture the sensor would take next (encoded image bytes). */
    public void showPicture(byte[] picture) {
        imageCapture.showPicture(picture);
    }

    /** Saves the sensor's next picture to the options' file; the camera must run (bound to a started lifecycle). */
    public void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        imageCapture.setBound(isRunning());
        imageCapture.takePicture(options, executor, callback);
    }
}
