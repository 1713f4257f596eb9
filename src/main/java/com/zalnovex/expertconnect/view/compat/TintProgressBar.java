/*
 * A ProgressBar that tints both its background and its indeterminate drawable from XML attributes,
 * using one TintHelper for each. The helpers are built after the superclass constructor has run.
 * The two drawable setters apply the compat filter again whenever a drawable is swapped.
 */
package com.zalnovex.expertconnect.view.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.zalnovex.expertconnect.R;

public class TintProgressBar extends ProgressBar {

    private TintHelper backgroundTintHelper;
    private TintHelper indeterminateTintHelper;

    public TintProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * Each helper reads its own attribute pair from attrs and at once tints the drawable present
     * at this point.
     */
    private void init(Context context, AttributeSet attrs) {
        backgroundTintHelper = TintHelper.forBackground(this, attrs);

        indeterminateTintHelper = new TintHelper(this, attrs, new TintHelper.ForDrawable() {
            @Override
            public Drawable getDrawable() {
                return getIndeterminateDrawable();
            }

            @Override
            public int getTintAttribute() {
                return R.attr.expertconnect_indeterminateTint;
            }

            @Override
            public int getTintModeAttribute() {
                return R.attr.expertconnect_indeterminateTintMode;
            }

            @TargetApi(21)
            @Override
            public void setLollipopTint(ColorStateList tint, PorterDuff.Mode tintMode) {
                // Uses ProgressBar's own indeterminate tint methods rather than the background
                // ones.
                setIndeterminateTintList(tint);
                setIndeterminateTintMode(tintMode);
            }
        });
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        if (backgroundTintHelper != null) backgroundTintHelper.invalidateCompatTint();
    }

    /**
     * ProgressBar's constructor can call this while the helper fields are still null. The null
     * checks skip that call, and init applies the tint afterwards.
     */
    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
        if (indeterminateTintHelper != null) indeterminateTintHelper.invalidateCompatTint();
    }

}
