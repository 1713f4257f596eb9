// Stand-in for CameraX (androidx.camera, not served). The camera that the provider bound use cases to.
package androidx.camera.core;

public final class Camera {
    private final CameraSelector selector;
    private final CameraControl control = new CameraControl();

    public Camera(CameraSelector selector) {
        this.selector = selector;
    }

    public CameraControl getCameraControl() {
        return control;
    }

    public CameraSelector getCameraSelector() {
        return selector;
    }
}
