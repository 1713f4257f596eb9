// Stand-in for CameraX (androidx.camera, not served): a frame's metadata, as the app reads it.
package androidx.camera.core;

public interface ImageInfo {
    /** How far (0, 90, 180, 270) the frame must be turned to stand upright. */
    int getRotationDegrees();
}
