// Stand-in for CameraX (androidx.camera, not served): the camera controller bound to a lifecycle (see CameraController).
package androidx.camera.view;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCameraController extends CameraController {
    private LifecycleOwner owner;

    public LifecycleCameraController(Context context) {
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        owner = lifecycleOwner;
    }

    public void unbind() {
        owner = null;
    }

    @Override
    protected boolean isRunning() {
        LifecycleOwner current = owner;
        return current != null && current.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
