/*
 * Shows a camera preview held to a 3:4 aspect ratio for the current orientation and turns touches
 * into camera control. A single tap sets a focus square around the touch and starts auto focus. A
 * pinch moves the zoom one level per scale callback. The touch handler and the scale listener both
 * use the camera from setCamera, so it must be set before touches arrive. Tap focus also waits for
 * setIsFocusReady(true).
 */
package com.belvarex.community.connect.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CameraPreviewView extends SurfaceView {

    private Camera camera;
    /**
     * Both are read in setCamera and keep their old values if a null camera is passed; maxZoom
     * caps the zoom-in step in handleZoom.
     */
    private boolean isZoomSupported;
    private int maxZoom;
    // store the x y focus position when touch
    private float lastTouchX;
    private float lastTouchY;
    /**
     * This is the single area given to the camera, with weight 1000 set in init. setFocusBound
     * rewrites its rect in place, and focusAreas wraps it in the list that setFocusAreas expects.
     */
    private Camera.Area focusArea;
    private ArrayList<Camera.Area> focusAreas;
    // a flag to indicate that it's in touch focus mode
    private boolean isFocus;

    private ScaleGestureDetector scaleDetector;
    /**
     * Holds the integer part of the last pinch scale: 1 zooms in, 0 zooms out, and any other value
     * leaves the zoom unchanged.
     */
    private int scaleFactor = 1;
    private boolean isFocusReady;

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        focusArea = new Camera.Area(new Rect(), 1000);
        focusAreas = new ArrayList<>();
        focusAreas.add(focusArea);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int height;
        int width;

        // Force the aspect ratio of the preview based on orientation
        boolean isPortrait = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        // For example, a portrait screen with 1080x1920 available gives width 1080 and height 1080
        // / 0.75 + 0.5 = 1440; the + 0.5 rounds to the nearest value before the int cast.
        if (isPortrait) {
            // Portrait
            if (maxWidth > (maxHeight * 0.75)) {
                width = (int) ((maxHeight * 0.75) + 0.5);
                height = maxHeight;
            } else {
                width = maxWidth;
                height = (int) ((maxWidth / 0.75) + 0.5);
            }
        } else {
            // Landscape
            if (maxHeight > (maxWidth * 0.75)) {
                height = (int) ((maxWidth * 0.75) + 0.5);
                width = maxWidth;
            } else {
                height = maxHeight;
                width = (int) ((maxHeight / 0.75) + 0.5);
            }
        }

        View parent = (View) getParent();
        // When the parent is wider than the computed size, both sides grow by the gap; otherwise
        // the computed size is used as is.
        if (parent.getMeasuredWidth() > width) {
            setScaledMeasuredDimensions(width, height);
        } else {
            setMeasuredDimension(width, height);
        }

    }

    /**
     * For example, parent width 1200, width 900 and height 1200 give an offset of 300 and a
     * measured size of 1200x1500.
     */
    private void setScaledMeasuredDimensions(int width, int height) {
        View parent = (View) getParent();
        int offset = parent.getMeasuredWidth() - width;
        int scaleWidth = width + offset;
        int scaleHeight = height + offset;
        setMeasuredDimension(scaleWidth, scaleHeight);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            isZoomSupported = params.isZoomSupported();
            if (isZoomSupported) {
                maxZoom = params.getMaxZoom();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        scaleDetector.onTouchEvent(event);

        // Masking removes the pointer index bits so that a second finger's event matches
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // begin the touch event and record the coordinates as needed
                isFocus = true;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger means a pinch, so any running focus is cancelled and this
                // gesture can no longer end in tap focus.
                camera.cancelAutoFocus();
                isFocus = false;
                break;
            case MotionEvent.ACTION_UP:
                // focus on the touched point if still in touch focus mode
                if (isFocus && isFocusReady) {
                    handleFocus(camera.getParameters());
                }
                break;
        }

        // Consuming every event keeps the gesture's later move and up events coming to this view.
        return true;
    }

    private void handleZoom(Camera.Parameters params) {
        int zoom = params.getZoom();
        // Each call moves the zoom by at most one step within 0..maxZoom and writes it back to the
        // camera.
        if(scaleFactor == 1) {
            if (zoom < maxZoom) {
                zoom++;
            }
        } else if(scaleFactor == 0) {
            if (zoom > 0) {
                zoom--;
            }
        }

        params.setZoom(zoom);
        camera.setParameters(params);

    }

    private void handleFocus(Camera.Parameters params) {

        if(!setFocusBound(lastTouchX, lastTouchY)) {
            return;
        };
        List<String> supportedFocusModes = params.getSupportedFocusModes();
        // The focus area is applied only when the camera lists FOCUS_MODE_AUTO; otherwise the tap
        // has no effect.
        if (supportedFocusModes != null && supportedFocusModes
                .contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusAreas(focusAreas);
            // set the focus mode
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            // set Camera parameters
            camera.setParameters(params);
            // Starts one focus pass with no callback, using the area that was just set.
            camera.autoFocus(null);
        }
    }


    public void setIsFocusReady(boolean isFocusReady) {
        this.isFocusReady = isFocusReady;
    }

    /**
     * Maps the touch point from view pixels to the camera's -1000..1000 area space and builds a
     * 100-unit square around it, accepted only when every edge lies within -1000..1000. For
     * example, a touch at the view centre gives rect (-50,-50,50,50), while a touch mapped to
     * x=980 is rejected because right=1030.
     */
    private boolean setFocusBound(float lastTouchX, float lastTouchY) {
        float focusAreaSize = 50;
        float areaX = lastTouchX * 2000f / getWidth() - 1000f;
        float areaY = lastTouchY * 2000f / getHeight() - 1000f;
        int left = (int) (areaX - focusAreaSize);
        int right = (int) (areaX + focusAreaSize);
        int top = (int) (areaY - focusAreaSize);
        int bottom = (int) (areaY + focusAreaSize);

        if (-1000 <= left && left <= 1000) {
            if (-1000 <= right && right <= 1000) {
                if (-1000 <= top && top <= 1000) {
                    if (-1000 <= bottom && bottom <= 1000) {
                        focusArea.rect.set(left, top, right, bottom);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The cast truncates, so 1.05 gives 1 (zoom in), 0.95 gives 0 (zoom out) and 2.3 gives
            // 2 (no change).
            scaleFactor = (int) detector.getScaleFactor();
            handleZoom(camera.getParameters());
            return true;
        }
    }

}
