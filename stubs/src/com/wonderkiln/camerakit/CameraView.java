/*
 * Stand-in for CameraKit (com.wonderkiln:camerakit, not served by Maven Central), written from its callers in this
 * app. A camera is a device: this preview holds the settings it is given (flash, focus, facing, method, zoom,
 * permissions, JPEG quality) and, while started, captures what the view shows as the picture.
 */
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    private int flash;
    private int focus;
    private int facing;
    private int method;
    private int zoom;
    private int permissions;
    private int jpegQuality = 100;
    private boolean started;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void captureImage(CameraKitEventCallback<CameraKitImage> callback) {
        if (!started) return;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        callback.callback(new CameraKitImage(bitmap));
    }

    public int getFlash() { return flash; }
    public void setFlash(int flash) { this.flash = flash; }
    public int getFocus() { return focus; }
    public void setFocus(int focus) { this.focus = focus; }
    public int getFacing() { return facing; }
    public void setFacing(int facing) { this.facing = facing; }
    public int getMethod() { return method; }
    public void setMethod(int method) { this.method = method; }
    public int getZoom() { return zoom; }
    public void setZoom(int zoom) { this.zoom = zoom; }
    public int getPermissions() { return permissions; }
    public void setPermissions(int permissions) { this.permissions = permissions; }
    public int getJpegQuality() { return jpegQuality; }
    public void setJpegQuality(int jpegQuality) { this.jpegQuality = jpegQuality; }
}
