package com.belvarex.foundation.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A LinearLayout that exposes android:state_checked, so background selectors can react to a
 * checked state.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    private boolean mChecked = false;

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Interface definition for a callback to be invoked when the checked state of the wrapper View has changed.
     */
    public interface OnCheckedChangeListener {
        /**
         * Called when the checked state of a wrapper view has changed.
         *
         * @param checkableLinearLayout the view whose state has changed.
         * @param isChecked The new checked state of the view.
         */
        public abstract void onCheckedChanged(View checkableLinearLayout, boolean isChecked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The listener only fires on an actual change, so setting the same state twice makes no
        // callback.
        if (checked != mChecked) {
            mChecked = checked;
            refreshDrawableState();

            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves one extra slot for state_checked before merging it in.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            // This is read when refreshDrawableState() in setChecked() rebuilds the drawable
            // state.
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }
}
