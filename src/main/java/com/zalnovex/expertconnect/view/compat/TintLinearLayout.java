/*
 * A LinearLayout whose background is tinted from the expertconnect_backgroundTint attributes
 * through TintHelper, with the compat color filter applied again each time the background is
 * replaced.
 */
package com.zalnovex.expertconnect.view.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TintLinearLayout extends LinearLayout {

    private final TintHelper tintHelper;

    public TintLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TintLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        tintHelper = TintHelper.forBackground(this, attrs);
    }

    /**
     * The superclass constructor can set the background before tintHelper is assigned, hence the
     * null check.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (tintHelper != null) tintHelper.invalidateCompatTint();
    }

}
