// Stand-in piece of the cropper's PhotoView-style gesture code (PhotoView is not served by Maven Central), written
// from its callers: the single-pointer detector that EclairGestureDetector extends. It reports drags past the touch
// slop and, when a drag ends fast enough, a fling; where the active pointer is, the subclass says (getActiveX/Y).
package com.belvarex.community.connect.cropmedia.customcropper.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class CupcakeGestureDetector implements GestureDetector {

    protected OnGestureListener mListener;
    float mLastTouchX;
    float mLastTouchY;
    final float mTouchSlop;
    final float mMinimumVelocity;
    private VelocityTracker mVelocityTracker;
    private boolean mIsDragging;

    public CupcakeGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        mListener = listener;
    }

    float getActiveX(MotionEvent e) {
        return e.getX();
    }

    float getActiveY(MotionEvent e) {
        return e.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mLastTouchX = getActiveX(ev);
                mLastTouchY = getActiveY(ev);
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - mLastTouchX;
                final float dy = y - mLastTouchY;
                if (!mIsDragging) {
                    mIsDragging = Math.hypot(dx, dy) >= mTouchSlop;
                }
                if (mIsDragging) {
                    if (mListener != null) {
                        mListener.onDrag(dx, dy);
                    }
                    mLastTouchX = x;
                    mLastTouchY = y;
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mIsDragging && mVelocityTracker != null) {
                    mLastTouchX = getActiveX(ev);
                    mLastTouchY = getActiveY(ev);
                    mVelocityTracker.addMovement(ev);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    final float vX = mVelocityTracker.getXVelocity();
                    final float vY = mVelocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity && mListener != null) {
                        mListener.onFling(mLastTouchX, mLastTouchY, vX, vY);
                    }
                }
                // fall through: the gesture is over
            case MotionEvent.ACTION_CANCEL:
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                mIsDragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}
