// Stand-in for CameraX (androidx.camera, not served): one camera frame handed to an analyzer; the analyzer closes it
// when done, which lets the camera hand on the next one.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    /** The frame's image, or null when the frame holds none. */
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
