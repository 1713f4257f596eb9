// Stand-in for CameraX (androidx.camera, not served). The bound camera's controls: the torch state it is set to (the machine has no torch).
package androidx.camera.core;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraControl {
    private boolean torchOn;

    public ListenableFuture<Void> enableTorch(boolean torch) {
        torchOn = torch;
        return Futures.immediateFuture(null);
    }

    public boolean isTorchOn() {
        return torchOn;
    }
}
