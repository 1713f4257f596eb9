/*
 * Declares the contract for touch gesture detectors: take touch events, report scaling and accept
 * a listener.
 */
package com.belvarex.community.connect.cropmedia.customcropper.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}
