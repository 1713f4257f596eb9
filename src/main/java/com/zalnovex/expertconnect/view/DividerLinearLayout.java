/*
 * Gives every child list the same divider look from colour and size resources.
 */
package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zalnovex.expertconnect.R;

/**
 * A vertical list of views with a thin divider line between each two of them.
 */
public class DividerLinearLayout extends LinearLayout {

    public DividerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(getResources().getColor(R.color.expertconnect_divider));
        // Width 0 lets LinearLayout stretch the line across its width, while the dimension sets
        // its thickness; SHOW_DIVIDER_MIDDLE puts none above the first or below the last child.
        divider.setSize(0, getResources().getDimensionPixelSize(R.dimen.expertconnect_divider_size));
        setDividerDrawable(divider);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }
}
