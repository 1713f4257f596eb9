// Stand-in for CameraX (androidx.camera, not served). Where a video capture's frames go.
package androidx.camera.video;

public interface VideoOutput {
}
