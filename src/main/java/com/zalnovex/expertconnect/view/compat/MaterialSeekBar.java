/*
 * Tints a standard seek bar's thumb and progress with the theme's colorButtonNormal, once, from
 * the constructor. On API 21 and above this uses the built-in tint lists. Below that it builds a
 * colored thumb and a two-layer progress drawable by hand.
 */
package com.zalnovex.expertconnect.view.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.SeekBar;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.util.ActivityUtils;

/**
 *
 * Provides a replacement for the {@link android.widget.SeekBar} widget that is tinted with the
 * theme's button color.
 *
 *  To stylize your widgets, use the following attribute: colorButtonNormal.
 *  Secondary color is currently not used
 */
public class MaterialSeekBar extends SeekBar {
    public MaterialSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if(android.os.Build.VERSION.SDK_INT >= 21) {
            initLollipop(context);
        }
        else {
            initLegacy(context, attrs);
        }
    }

    @TargetApi(21)
    private void initLollipop(Context context) {
        int buttonColor = ActivityUtils.getThemeColor(context.getTheme(), R.attr.colorButtonNormal);

        // A single-color list gives the thumb and the progress the same tint in every state.
        setProgressTintList(ColorStateList.valueOf(buttonColor));
        setThumbTintList(ColorStateList.valueOf(buttonColor));
    }

    private void initLegacy(Context context, AttributeSet attrs) {
        int primaryColor = ActivityUtils.getThemeColor(context.getTheme(), R.attr.colorButtonNormal);

        Drawable scrubberThumb = context.getResources().getDrawable(R.drawable.expertconnect_seekbar_thumb);
        // Mutating first keeps the filter on this copy instead of the resource's shared state.
        // SRC_IN repaints the thumb in the single color and keeps its shape.
        scrubberThumb.mutate().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        setThumb(scrubberThumb);

        Drawable scrubberBackground = context.getResources().getDrawable(R.drawable.expertconnect_scrubber_secondary);
        Drawable scrubberProgress = context.getResources().getDrawable(R.drawable.expertconnect_scrubber_primary);
        scrubberProgress.mutate().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

        // The background layer stays uncolored. The progress layer is wrapped in a ClipDrawable
        // anchored at the start edge, so the seek bar's level shows only the filled fraction.
        LayerDrawable progressDrawable = new LayerDrawable(new Drawable[]{scrubberBackground, new ClipDrawable(scrubberProgress, Gravity.START, ClipDrawable.HORIZONTAL)});
        // These ids let SeekBar find the track and the layer it clips by progress.
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.progress);

        setProgressDrawable(progressDrawable);
    }
}
