// Stand-in piece of the cropper's PhotoView-style gesture code (PhotoView is not served by Maven Central), written
// from its callers: what the gesture detectors (GestureDetector, CupcakeGestureDetector) report.
package com.belvarex.community.connect.cropmedia.customcropper.gestures;

public interface OnGestureListener {

    /** A drag of the active pointer by dx, dy pixels since the last report. */
    void onDrag(float dx, float dy);

    /** A drag that ended at startX, startY still moving at velocityX, velocityY pixels a second. */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
