/*
 * Navigation control for assessment pages, inflated from the
 * coaching_assessment_navigation_control layout. The constructor reads the NavigatorView hide_next
 * attribute from XML, and init hides the go_next view when that attribute is true.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.belvarex.experts.R;

public class CoachingNavigator extends RelativeLayout {

    Context mContext;
    private boolean hideNext;

    public CoachingNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigatorView, 0, 0);
        // init runs inside the try so that the TypedArray is recycled even if inflation throws.
        try {
            hideNext = a.getBoolean(R.styleable.NavigatorView_hide_next, false);
            init();
        } finally {
            a.recycle();
        }
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.coaching_assessment_navigation_control, this, true);

        if (hideNext) {
            // INVISIBLE keeps go_next's space in the layout, so the other controls stay where they
            // are.
            this.findViewById(R.id.go_next).setVisibility(INVISIBLE);
        }
    }
}
