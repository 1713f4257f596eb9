/*
 * A FrameLayout that hands the system window insets it receives to a listener instead of applying
 * them. The last insets are kept, so a listener set after they arrive still gets them at once.
 */
package com.zalnovex.expertconnect.view.compat;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class InsetFrameLayout extends FrameLayout {

    public interface OnApplyWindowInsetsListener {
        void onApplyWindowInsets(View v, Rect insets);
    }

    private OnApplyWindowInsetsListener mInsetListener;
    private Rect mInsets;

    public InsetFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Copied so later changes to the passed Rect don't alter the kept insets; returning true
        // marks the insets as consumed.
        mInsets = new Rect(insets);
        if (mInsetListener != null) {
            mInsetListener.onApplyWindowInsets(this, mInsets);
        }
        return true;
    }

    public void setOnApplyInsetWindowListener(OnApplyWindowInsetsListener insetListener) {
        mInsetListener = insetListener;
        if (mInsetListener != null && mInsets != null) {
            mInsetListener.onApplyWindowInsets(this, mInsets);
        }
    }

}
