/*
 * Stand-in for CameraKit (com.wonderkiln:camerakit, not served by Maven Central), written from its callers in this
 * app: a captured picture.
 */
package com.wonderkiln.camerakit;

import android.graphics.Bitmap;

public class CameraKitImage {
    private final Bitmap bitmap;

    public CameraKitImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
