// Stand-in for CameraX (androidx.camera, not served). The process's camera provider: it binds use cases to a lifecycle owner and one camera.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hands out one shared provider and records which use cases are bound; the lifecycle owner is
 * ignored here, whereas CameraX starts and stops bound use cases with that lifecycle.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase == null) continue;
            useCase.setBound(true);
            bound.add(useCase);
        }
        return new Camera(cameraSelector);
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public void unbind(UseCase... useCases) {
        for (UseCase useCase : Arrays.asList(useCases)) {
            useCase.setBound(false);
            bound.remove(useCase);
        }
    }

    public void unbindAll() {
        for (UseCase useCase : bound) useCase.setBound(false);
        bound.clear();
    }
}
