// Stand-in for CameraX (androidx.camera, not served): the camera preview's view. No camera can be had here, so it
// shows nothing but its background.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private CameraController controller;
    private ScaleType scaleType = ScaleType.FILL_CENTER;

    /** How the preview is fitted into the view. */
    public enum ScaleType { FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(CameraController controller) {
        this.controller = controller;
    }

    public CameraController getController() {
        return controller;
    }

    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    /** Where a preview use case's frames would be drawn (this view). */
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
