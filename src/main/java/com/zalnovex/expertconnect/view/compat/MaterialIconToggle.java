/*
 * Implements a checkable image button: a click flips the checked flag, and the flag is added to
 * the drawable state so backgrounds and tints can show their checked colors. Setup runs once from
 * the constructor and picks a look by API level. On 21 and above it uses a ripple background and
 * an image tint list keyed on the checked state. Below 21 it uses an oval state-list background
 * and a color filter that setChecked swaps by hand. toggle, performClick and state restore all go
 * through setChecked, which calls the listener.
 */
package com.zalnovex.expertconnect.view.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.Checkable;
import android.widget.ImageView;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.util.ActivityUtils;

/**
 * An ImageView that provides a {@link Checkable} interface that can be selected and unselected.
 *
 * You set the normal state by setting a pressed/active color.
 *
 * This widget will take on the normal theme Material style found in Lollipop by using a ripple
 * drawable and the {@link android.widget.ImageView#setImageTintList(android.content.res.ColorStateList)}
 *
 * On older devices, we change the background color and set a color filter for the image, both from
 * Resources.getColor()
 *
 */
public class MaterialIconToggle extends ImageView implements Checkable  {
    /**
     * Single-entry state set added to the view's drawable state while checked;
     * onCreateDrawableState reserves one slot for it.
     */
    private static final int[] CHECKED_STATE_SET = new int[] { android.R.attr.state_checked };

    private OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * True while the listener is running, so a setChecked made from inside the listener updates
     * the state without calling the listener again.
     */
    private boolean mBroadcasting;
    private boolean mChecked;

    // Color filters used instead of image tinting on pre-Lollipop devices
    private PorterDuffColorFilter compatTintColorFilter;
    /**
     * Applied in the unchecked state below API 21, while compatTintColorFilter is used when
     * checked. Both use SRC_IN, so the image keeps its alpha shape but takes the single color.
     */
    private PorterDuffColorFilter compatEnabledColorFilter;

    public MaterialIconToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable so the toggle can take focus and be activated without touch.
        setFocusable(true);
        initBackground(context);
    }

    private void initBackground(Context context) {
        setScaleType(ScaleType.CENTER);
        // The highlight and activated colors come from the theme and the other two from color
        // resources. enabledColor holds the toggle_disabled resource and disabledColor holds the
        // toggle_enabled resource; later steps use these locals as named.
        int highlightColor = ActivityUtils.getThemeColor(context.getTheme(), R.attr.colorControlHighlight);
        int checkedColor = ActivityUtils.getThemeColor(context.getTheme(), R.attr.colorControlActivated);
        int enabledColor = getResources().getColor(R.color.expertconnect_material_toggle_disabled);
        int disabledColor = getResources().getColor(R.color.expertconnect_material_toggle_enabled);
        // Both filters are built on every API level, though only the pre-21 paths apply them.
        compatTintColorFilter = new PorterDuffColorFilter(checkedColor, PorterDuff.Mode.SRC_IN);
        compatEnabledColorFilter = new PorterDuffColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);

        if(android.os.Build.VERSION.SDK_INT >= 21) {
            // Arguments are passed by position: the callee's checkedColor parameter receives
            // enabledColor, and its checkedHighlightColor receives the activated theme color.
            initBackgroundLollipop(context, disabledColor, enabledColor, highlightColor, checkedColor);
        }
        else {
            // Each getBackgroundDrawable call loads and mutates its own copy, so coloring
            // pressedColored and enabledColored does not spread to each other or to other users of
            // the resource.
            GradientDrawable pressedBackground = getBackgroundDrawable();

            GradientDrawable pressedColored = (GradientDrawable) pressedBackground.mutate();
            pressedColored.setColor(highlightColor);

            GradientDrawable enabledColored = (GradientDrawable) getBackgroundDrawable().mutate();
            enabledColored.setColor(enabledColor);

            StateListDrawable stateList = new StateListDrawable();
            // StateListDrawable picks the first entry whose states all match, so the pressed
            // entries must come before the wildcard. A pressed view shows the highlight whether
            // checked or not, and every other state gets enabledColored.
            stateList.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_checked},
                    pressedColored);
            stateList.addState(new int[] {android.R.attr.state_pressed}, pressedColored);
            stateList.addState(StateSet.WILD_CARD, enabledColored);

            // this will make a oval for background, but the images tend not to be circular, so aesthetics
            // are crap, but at least we have good enough API coverage
            setBackgroundDrawable(stateList);
            // Starts with the unchecked filter; from here on setChecked switches between the two
            // filters.
            setColorFilter(compatEnabledColorFilter);
        }
    }

    /**
     * The image tint is checkedHighlightColor when checked and disabledColor otherwise, and the
     * ripple is checkedColor when checked and highlightColor otherwise. The view's drawable state
     * carries state_checked, so both lists follow setChecked with no further code.
     */
    @TargetApi(21)
    private void initBackgroundLollipop(Context context, int disabledColor, int checkedColor, int highlightColor, int checkedHighlightColor) {
        ColorStateList colorList;
        ColorStateList rippleColorList;

        colorList = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked},
                        StateSet.WILD_CARD
                },
                new int[] {checkedHighlightColor, disabledColor}
        );
        rippleColorList = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_checked},
                        StateSet.WILD_CARD
                },
                new int[] {checkedColor, highlightColor}
        );
        // The mask bounds where the ripple draws; with no content drawable, the background is only
        // the ripple over the mask shape.
        Drawable rippleMask = getResources().getDrawable(R.drawable.expertconnect_icon_toggle_mask);
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColorList, null, rippleMask);
        rippleDrawable.setColor(rippleColorList);
        // this is like setColorFilter but only colorizes the actual image port
        // and not the background
        setBackground(rippleDrawable);
        setImageTintList(colorList);
        setImageTintMode(PorterDuff.Mode.SRC_IN);
    }

    /**
     * Returns a freshly mutated compat background so callers can recolor it without changing the
     * resource's shared state. The cast assumes the resource is a shape drawable.
     */
    private GradientDrawable getBackgroundDrawable() {
        return (GradientDrawable) getResources().getDrawable(R.drawable.expertconnect_icon_toggle_compat).mutate();
    }

    /**
     * Toggles before calling the superclass, so any click listener run by super.performClick
     * already sees the new checked state.
     */
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    /**
     * Asks the superclass for one spare slot (i + 1) so mergeDrawableStates has room to add
     * state_checked when checked.
     */
    public int[] onCreateDrawableState(int i) {
        int[] states = super.onCreateDrawableState(i + 1);

        if(isChecked()) {
            mergeDrawableStates(states, CHECKED_STATE_SET);
        }

        return states;
    }

    public void setChecked(boolean checked) {
        // Below Lollipop there is no image tint list, so the color filter is swapped by hand to
        // match the new state.
        mChecked = checked;
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if(checked) {
                setColorFilter(compatTintColorFilter);
            }
            else {
                setColorFilter(compatEnabledColorFilter);
            }

        }
        // refreshDrawableState reruns onCreateDrawableState, so the background and the tint lists
        // pick up the change to state_checked.
        refreshDrawableState();
        invalidate();

        // The listener is called on every outer call, even when the value did not change. Nested
        // calls made from inside the listener return here.
        if (mBroadcasting) {
            return;
        }

        mBroadcasting = true;

        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        }

        mBroadcasting = false;
    }

    public void setOnChckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * Receives the toggle and its new checked state from setChecked.
     */
    public interface OnCheckedChangeListener {
        public void onCheckedChanged(MaterialIconToggle mim, boolean isChecked);
    }

    /**
     * Wraps the superclass state in a Bundle under "parent", next to the checked flag;
     * onRestoreInstanceState expects exactly this shape.
     */
    protected Parcelable onSaveInstanceState() {
        Parcelable parent = super.onSaveInstanceState();
        Bundle saveState = new Bundle();
        saveState.putParcelable("parent", parent);
        saveState.putBoolean("checked", mChecked);
        return saveState;
    }

    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above.
        Bundle saved = (Bundle)state;
        Parcelable parent = saved.getParcelable("parent");
        super.onRestoreInstanceState(parent);
        mChecked = saved.getBoolean("checked");
        // Goes through setChecked to reapply the pre-21 color filter and the drawable state, and
        // this also calls any attached listener.
        setChecked(mChecked);
    }
}
