// Stand-in piece of the cropper's PhotoView-style gesture code (PhotoView is not served by Maven Central), written
// from its caller, EclairGestureDetector: the index of the pointer that an action names.
package com.belvarex.community.connect.cropmedia.customcropper;

import android.view.MotionEvent;

public final class Compat {

    private Compat() {
    }

    /** The pointer index packed into a pointer action (ACTION_POINTER_UP and ACTION_POINTER_DOWN). */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
