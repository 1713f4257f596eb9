/*
 * A Button that can take its own theme from an attribute and, before Lollipop, tints its
 * background to look like a material button. Below Lollipop, setBackgroundDrawable wraps each
 * background in a TintSelectorDrawable and getBackground returns the unwrapped drawable. The
 * wrapper switches between a normal and a pressed color filter as the button's state changes. Both
 * filters are built from theme colors once the superclass constructor has run.
 */
package com.zalnovex.expertconnect.view.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.Button;

import com.zalnovex.expertconnect.R;

public class MaterialButton extends Button {

    private PorterDuffColorFilter defaultColorFilter;
    private PorterDuffColorFilter pressedColorFilter;

    public MaterialButton(Context context, AttributeSet attrs) {
        // pass a context wrapped with the theme given in the attributes, if any
        super(themifyContext(context, attrs, /* defStyleAttr */ 0), attrs);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            applyLegacyButtonDrawable(getContext(), attrs);
        }
    }

    private void applyLegacyButtonDrawable(Context context, AttributeSet attrs) {

        // only apply the default background when no custom background was given
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialButton);
        // The default passed to getResourceId is the base drawable itself, so the base is applied
        // both when no background was given and when it was given explicitly; any other background
        // is left alone here.
        int backgroundDrawable = a.getResourceId(R.styleable.MaterialButton_android_background,
                R.drawable.expertconnect_default_button_compat_base);

        if (backgroundDrawable == R.drawable.expertconnect_default_button_compat_base) {
            setBackgroundResource(R.drawable.expertconnect_default_button_compat_base);
        }

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorButtonNormal, typedValue, true);
        int normalColor = typedValue.data;

        if (normalColor == 0) {
            // fall back to the light material button color
            normalColor = getResources().getColor(R.color.button_material_light);
        }
        a.recycle();

        // SRC_IN keeps the drawable's alpha and replaces its color, so the background's shape is
        // painted in one solid color.
        defaultColorFilter = new PorterDuffColorFilter(normalColor, PorterDuff.Mode.SRC_IN);

        context.getTheme().resolveAttribute(R.attr.colorControlHighlight, typedValue, true);
        int highlightColor = typedValue.data;
        // The pressed color is the highlight laid over the normal color by the highlight's alpha;
        // for example black at alpha 128 over white gives channels of about 127.
        int blendedColor = alphaBlend(highlightColor, normalColor);
        pressedColorFilter = new PorterDuffColorFilter(blendedColor, PorterDuff.Mode.SRC_IN);

        // The filters only exist from here on, while the background may have been set during
        // construction, so the drawable state is refreshed to let the wrapper choose a filter.
        refreshDrawableState();
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // A drawable that is already wrapped passes through, so a background is never wrapped
            // twice.
            if (drawable instanceof TintSelectorDrawable) {
                super.setBackgroundDrawable(drawable);
            } else {
                super.setBackgroundDrawable(new TintSelectorDrawable(drawable));
            }
        } else {
            super.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public Drawable getBackground() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Below Lollipop the stored background is expected to be the wrapper, and callers get
            // back the drawable they set rather than the wrapper.
            TintSelectorDrawable drawable = (TintSelectorDrawable) super.getBackground();
            return drawable.baseState;
        } else {
            return super.getBackground();
        }
    }

    /**
     * Contains the two states (pressed / not pressed) in order to modify the color used to tint
     * the actual drawable. Based on the button's state.
     */
    private class TintSelectorDrawable extends StateListDrawable {

        /**
         * The drawable given to setBackgroundDrawable; it is the only entry and matches every
         * state.
         */
        private Drawable baseState;

        TintSelectorDrawable(Drawable baseState) {
            this.baseState = baseState;
            addState(StateSet.WILD_CARD, baseState);
        }

        @Override
        protected boolean onStateChange(int[] states) {
            // Focus counts like a press, so a focused button also shows the pressed color; the
            // filter is chosen on each state change before the superclass handles it.
            boolean pressed = false;
            boolean focused = false;
            for (int state : states) {
                if (state == android.R.attr.state_pressed)
                    pressed = true;
                if (state == android.R.attr.state_focused)
                    focused = true;
            }

            if (pressed || focused) {
                setColorFilter(pressedColorFilter);
            } else {
                setColorFilter(defaultColorFilter);
            }

            return super.onStateChange(states);
        }
    }

    /**
     * @return a blended color between the front and back colors, respecting the front's alpha
     */
    private static int alphaBlend(int foreground, int background) {
        // Color.rgb makes the result opaque, and the background's alpha is not used; each channel
        // is truncated toward zero.
        float alpha = Color.alpha(foreground) / 255.0f;
        int r1 = Color.red(foreground),
                g1 = Color.green(foreground),
                b1 = Color.blue(foreground);
        int r2 = Color.red(background),
                g2 = Color.green(background),
                b2 = Color.blue(background);
        return Color.rgb((int) (r1 * alpha + r2 * (1.0f - alpha)),
                (int) (g1 * alpha + g2 * (1.0f - alpha)),
                (int) (b1 * alpha + b2 * (1.0f - alpha)));
    }

    /**
     * Returns the context wrapped with the theme from the MaterialButton theme attribute,
     * or the given context if none is set.
     */
    private static Context themifyContext(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialButton,
                defStyleAttr, 0);

        int themeId = a.getResourceId(R.styleable.MaterialButton_theme, 0);
        if (themeId != 0) {
            context = new ContextThemeWrapper(context, themeId);
        }

        a.recycle();
        return context;
    }
}
