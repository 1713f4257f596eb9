// Stand-in for CameraX (androidx.camera, not served). A use case the camera provider binds to a lifecycle.
package androidx.camera.core;

public abstract class UseCase {
    private boolean bound;

    /** Set by the camera provider when it binds or unbinds this use case. */
    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public boolean isBound() {
        return bound;
    }
}
