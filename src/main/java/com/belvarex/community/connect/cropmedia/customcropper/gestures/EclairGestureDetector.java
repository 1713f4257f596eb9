/*
 * Tracks one active pointer during multi-touch so that the superclass reads coordinates from a
 * single finger. onTouchEvent updates the active pointer id from down, up and cancel events. It
 * then recomputes the pointer index before delegating to the superclass, which reads positions
 * through getActiveX and getActiveY.
 */
package com.belvarex.community.connect.cropmedia.customcropper.gestures;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

import com.belvarex.community.connect.cropmedia.customcropper.Compat;

@TargetApi(Build.VERSION_CODES.ECLAIR)
public class EclairGestureDetector extends CupcakeGestureDetector {

    /**
     * An id of -1 means no active pointer; the index is recomputed from the id on every event.
     */
    private int mActivePointerId = -1;
    private int mActivePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getActiveX(MotionEvent e) {
        // If reading at the stored index throws, the code falls back to the first pointer's
        // coordinates.
        try {
            return e.getX(mActivePointerIndex);
        } catch (Exception e1) {
            return e.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent e) {
        try {
            return e.getY(mActivePointerIndex);
        } catch (Exception e1) {
            return e.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = Compat.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                mActivePointerId = -1;
        }

        // After up or cancel the id is -1, so the lookup falls back to pointer id 0.
        mActivePointerIndex = ev.findPointerIndex(mActivePointerId != -1 ? mActivePointerId : 0);

        return super.onTouchEvent(ev);
    }

}
