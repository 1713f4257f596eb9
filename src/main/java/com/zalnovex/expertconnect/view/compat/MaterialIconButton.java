/*
 * An ImageButton that builds its own background from the theme's control highlight color. On
 * Lollipop and up that is a ripple bounded by a mask drawable; before that, a state list of two
 * shape drawables. It also wraps its saved state in a Bundle under one key and unwraps it on
 * restore.
 */
package com.zalnovex.expertconnect.view.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zalnovex.expertconnect.R;

/**
 * Icon button with a ripple background on Lollipop and up, and a pressed-state background
 * built manually on older versions.
 */
public class MaterialIconButton extends ImageButton {

    public MaterialIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground(context);
    }

    private void initBackground(Context context) {
        // CENTER draws the icon at its own size, without scaling it to the button.
        setScaleType(ImageView.ScaleType.CENTER);

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
        int highlightColor = typedValue.data;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            initBackgroundLollipop(context, highlightColor);
        } else {
            GradientDrawable normalBackground = getBackgroundDrawable();
            GradientDrawable pressedBackground = getBackgroundDrawable();

            ((GradientDrawable) pressedBackground.mutate()).setColor(highlightColor);

            StateListDrawable iconBackgroundDrawable = new StateListDrawable();
            // States are matched in the order they were added, so the pressed entry must come
            // before the wildcard, which matches any state.
            iconBackgroundDrawable.addState(new int[]{android.R.attr.state_pressed},
                    pressedBackground);
            iconBackgroundDrawable.addState(StateSet.WILD_CARD, normalBackground);

            setBackgroundDrawable(iconBackgroundDrawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initBackgroundLollipop(Context context, int highlightColor) {
        ColorStateList rippleColor = ColorStateList.valueOf(highlightColor);

        Drawable mask = getResources().getDrawable(R.drawable.expertconnect_icon_toggle_mask);

        // With no content drawable only the ripple is drawn, clipped to the mask's shape; the
        // color is then set again, to the same value, on a mutated copy.
        RippleDrawable iconBackground = new RippleDrawable(rippleColor, null, mask);
        ((RippleDrawable) iconBackground.mutate()).setColor(rippleColor);
        setBackground(iconBackground);
    }

    // returns a separately mutated instance, so changing one doesn't change the others
    private GradientDrawable getBackgroundDrawable() {
        return (GradientDrawable) getResources()
                .getDrawable(R.drawable.expertconnect_icon_toggle_compat)
                .mutate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The superclass state travels inside a Bundle under this key, and onRestoreInstanceState
        // must read the same key.
        final String KEY_PARENT_STATE = "parent";

        Parcelable parcelable = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PARENT_STATE, parcelable);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        String KEY_PARENT_STATE = "parent";

        // The cast assumes the state came from onSaveInstanceState above; any other Parcelable
        // throws ClassCastException.
        Bundle bundle = (Bundle) state;
        Parcelable parcelable = bundle.getParcelable(KEY_PARENT_STATE);

        super.onRestoreInstanceState(parcelable);
    }
}
