/*
 * Draws a row of star drawables for an int rating, which the user sets by touch or through
 * accessibility actions. One source drawable is copied into mMax separate drawables. Each copy's
 * state records whether that star is activated (counted in the rating) and whether it is pressed,
 * and setRating and updateRatingDrawableState keep these states in step with mRating. Size and
 * placement follow the source drawable's intrinsic size: onMeasure forces a width of max stars
 * plus padding, onLayout centers the row, and the touch and accessibility code recompute the same
 * centered positions. Each star is also exposed as a virtual accessibility node.
 */
package com.zalnovex.expertconnect.view.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import com.zalnovex.expertconnect.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Essentially an image view replacement for {@link android.widget.RatingBar}. We've taken
 * out all animations and transformations for simplicity since ease of development and
 * cross-API compatibility far out weigh the minor impact of animations not present.
 *
 * Use {@link #setRating(int)} to show the rating. Consider adding the ripple drawable
 * to your persistent attributes if you stylize this view.
 *
 * All stylization can be made in the xml (programmatic possible too) with color selectors.
 * {@link com.zalnovex.expertconnect.view.compat.MaterialIconToggle} takes a slightly different
 * approach by using {@link android.widget.ImageView#setImageTintList(android.content.res.ColorStateList)}
 * after 20, but we create a new drawable, give it a color, and set the state for it. Setting states
 * isn't that expensive and this widget isn't used to often so the lag is worth the cross-api color support.
 *
 */
public class MaterialRatingBar extends View {
    /**
     * Empty type used only for its class name, which labels the per-star accessibility nodes.
     */
    private static class Star { }

    private AccessibilityDelegateCompat mAccessibilityDelegate;
    /**
     * Built on the first provider request and reused after that.
     */
    private AccessibilityNodeProviderCompat mAccessibilityNodeProvider;

    /**
     * Read from the theme only below API 21, where it is applied as a color filter on activated
     * stars.
     */
    private int mCompatButtonColor;

    /**
     * Number of stars. It defaults to 5, and android:max from XML or setMax can replace it; each
     * of these rebuilds mRatingDrawables.
     */
    private int mMax = 5;
    private OnRatingChangedListener mOnRatingChangedListener;
    private int mRating = 0;
    // Drawable that serves as the source for the others. This lets us theme everything
    // based on just the Drawable assigned to the RatingBar
    private Drawable mRatingDrawable;
    /**
     * One copy of mRatingDrawable per star, with length mMax. Code throughout indexes it from 0 to
     * mMax - 1, so it must be rebuilt whenever mMax or the source drawable changes.
     */
    private Drawable[] mRatingDrawables;

    /**
     * Stops setRating from calling the listener again when the listener itself changes the rating.
     */
    private boolean mIsDispatchingRating;


    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialRatingBar);
        // If the attribute is missing or unset, the bundled star drawable is used.
        mRatingDrawable = a.getDrawable(R.styleable.MaterialRatingBar_expertconnect_ratingDrawable);
        if(mRatingDrawable == null) {
            mRatingDrawable = getDrawable(R.drawable.expertconnect_star);
        }
        mMax = a.getInt(R.styleable.MaterialRatingBar_android_max, mMax);
        if(android.os.Build.VERSION.SDK_INT < 21) {
            TypedValue out = new TypedValue();
            // Below API 21 the theme's colorButtonNormal is read here for the compat filter.
            context.getTheme().resolveAttribute(R.attr.colorButtonNormal, out, true);
            mCompatButtonColor = out.data;
        }

        // Must run after mMax is read so the drawable array has the configured length.
        updateRatingDrawables();
        a.recycle();

        // Virtual view ids: View.NO_ID stands for the view itself, and ids 0 to mMax - 1 stand for
        // the stars from left to right.
        mAccessibilityDelegate = new AccessibilityDelegateCompat() {
            @Override
            public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View host) {
                if (mAccessibilityNodeProvider == null) {
                    mAccessibilityNodeProvider = new AccessibilityNodeProviderCompat() {
                        @Override
                        public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
                            AccessibilityNodeInfoCompat info;
                            if (virtualViewId == View.NO_ID) {
                                info = AccessibilityNodeInfoCompat.obtain(MaterialRatingBar.this);
                                // The host node gets the default view info plus one virtual child
                                // per star.
                                mAccessibilityDelegate.onInitializeAccessibilityNodeInfo(MaterialRatingBar.this, info);
                                info.setClassName(MaterialRatingBar.class.getName());

                                for (int i = 0; i < mMax; i++) {
                                    info.addChild(MaterialRatingBar.this, i);
                                }
                            } else {
                                info = AccessibilityNodeInfoCompat.obtain();
                                // Each star offers select and clear-selection, which performAction
                                // maps onto setRating.
                                info.addAction(AccessibilityNodeInfoCompat.ACTION_SELECT);
                                info.addAction(AccessibilityNodeInfoCompat.ACTION_CLEAR_SELECTION);
                                info.setPackageName(getContext().getPackageName());
                                info.setClassName(Star.class.getName());
                                info.setSource(MaterialRatingBar.this, virtualViewId);

                                int stepWidth = getStarWidth();
                                int stepHeight = getStarHeight();

                                // Stars are centered horizontally as in onLayout, one intrinsic
                                // width each. Example: view width 256, 5 stars of 48 and id 2
                                // give left 104 and right 152.
                                int boundsLeft = virtualViewId * stepWidth + getFirstStarLeft();
                                int boundsRight = boundsLeft + stepWidth;

                                int boundsTop = getPaddingTop();
                                int boundsBottom = boundsTop + stepHeight;

                                info.setBoundsInParent(new Rect(boundsLeft, boundsTop, boundsRight, boundsBottom));

                                // Screen bounds are the parent-relative bounds shifted by the
                                // view's on-screen origin.
                                int[] locationOnScreen = new int[2];
                                getLocationOnScreen(locationOnScreen);

                                int boundsScreenLeft = boundsLeft + locationOnScreen[0];
                                int boundsScreenRight = boundsRight + locationOnScreen[0];

                                int boundsScreenTop = boundsTop + locationOnScreen[1];
                                int boundsScreenBottom = boundsBottom + locationOnScreen[1];

                                info.setBoundsInScreen(new Rect(boundsScreenLeft, boundsScreenTop, boundsScreenRight, boundsScreenBottom));
                                info.setParent(MaterialRatingBar.this);

                                Resources res = MaterialRatingBar.this.getResources();
                                // The label uses the 1-based star count, so id 2 reads as the
                                // plural string for 3.
                                info.setText(res.getQuantityString(R.plurals.expertconnect_stars,
                                        virtualViewId + 1, virtualViewId + 1));
                                // A star reads as selected when the rating covers it: with rating
                                // 3, ids 0 to 2 are selected.
                                boolean selected = virtualViewId < mRating;
                                info.setSelected(selected);
                            }

                            info.setVisibleToUser(true);
                            return info;
                        }

                        @Override
                        public List<AccessibilityNodeInfoCompat> findAccessibilityNodeInfosByText(String searched, int virtualViewId) {
                            // Empty search text matches nothing.
                            if (TextUtils.isEmpty(searched)) {
                                return Collections.emptyList();
                            }

                            List<AccessibilityNodeInfoCompat> result = null;
                            // From the host, every star whose label contains the text is returned.
                            // For example, text that matches only the labels for 1 and 2 stars
                            // gives the nodes for ids 0 and 1.
                            if (virtualViewId == View.NO_ID) {
                                for (int i = 0; i < mMax; i++) {
                                    Resources resources = MaterialRatingBar.this.getResources();
                                    String itemDescription = resources.getQuantityString(R.plurals.expertconnect_stars, i + 1, i + 1);

                                    if (itemDescription.contains(searched)) {
                                        if (result == null) {
                                            result = new ArrayList<AccessibilityNodeInfoCompat>();
                                        }
                                        result.add(createAccessibilityNodeInfo(i));
                                    }
                                }
                            } else {
                                // For a single star, the node is returned without checking its
                                // text.
                                result = new ArrayList<AccessibilityNodeInfoCompat>();
                                result.add(createAccessibilityNodeInfo(virtualViewId));
                            }

                            // The list is created only on the first match, so no match returns the
                            // shared empty list.
                            return result != null ? result : Collections.<AccessibilityNodeInfoCompat>emptyList();
                        }

                        @Override
                        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
                            // Host actions only flip the view's selected flag and report whether
                            // the change took effect. An action that would not change the flag
                            // returns false.
                            if (virtualViewId == View.NO_ID) {
                                switch (action) {
                                    case AccessibilityNodeInfoCompat.ACTION_SELECT:
                                        if (!isSelected()) {
                                            setSelected(true);
                                            return isSelected();
                                        }
                                        break;
                                    case AccessibilityNodeInfoCompat.ACTION_CLEAR_SELECTION:
                                        if (isSelected()) {
                                            setSelected(false);
                                            return !isSelected();
                                        }
                                        break;
                                }
                            } else {
                                switch (action) {
                                    case AccessibilityNodeInfoCompat.ACTION_SELECT:
                                        // star at index n stands for a rating of n + 1
                                        setRating(virtualViewId + 1);
                                        return true;
                                    case AccessibilityNodeInfoCompat.ACTION_CLEAR_SELECTION:
                                        // Clearing the selection on any star resets the whole
                                        // rating to zero.
                                        setRating(0);
                                        invalidate();
                                        return true;
                                }
                            }

                            return false;
                        }
                    };
                }
                return mAccessibilityNodeProvider;
            }
        };
        ViewCompat.setAccessibilityDelegate(this, mAccessibilityDelegate);
    }

    /**
     * Changing the source drawable rebuilds every star copy, and the layout request lets onMeasure
     * and onLayout pick up a new intrinsic size.
     */
    public void setRatingDrawable(Drawable drawable) {
        mRatingDrawable = drawable;
        updateRatingDrawables();
        requestLayout();
    }

    public Drawable getRatingDrawable() {
        return mRatingDrawable;
    }

    public int getMax() {
        return mMax;
    }

    /**
     * The array is rebuilt at the new length before layout, since onLayout and onDraw index it up
     * to mMax.
     */
    public void setMax(int maxRating) {
        mMax = maxRating;
        updateRatingDrawables();
        requestLayout();
    }

    public int getRating() {
        return mRating;
    }

    /**
     * Values are stored as given, with no clamping to 0..mMax, and an unchanged value does nothing
     * and calls no listener. The listener sees the new rating before the star states update. A
     * setRating made inside the listener stores its value and refreshes the stars but does not
     * call the listener again.
     */
    public void setRating(int rating) {
        if(mRating != rating) {
            mRating = rating;
            if (!mIsDispatchingRating) {
                mIsDispatchingRating = true;
                if (mOnRatingChangedListener != null) {
                    mOnRatingChangedListener.onRatingChanged(this, mRating);
                }
                mIsDispatchingRating = false;
            }
            updateRatingDrawableState();
            invalidate();
        }
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        mOnRatingChangedListener = listener;
    }

    /**
     * Each copy comes from the source's ConstantState, so each star can hold its own state.
     * Setting this view as the callback lets the copies' invalidations reach it, which
     * verifyDrawable accepts.
     */
    private void updateRatingDrawables() {
        mRatingDrawables = new Drawable[mMax];
        for(int i = 0; i < mRatingDrawables.length; ++i) {
            Drawable newRatingDrawable = getNewDrawable(mRatingDrawable);
            newRatingDrawable.setCallback(this);
            mRatingDrawables[i] = newRatingDrawable;
        }
        updateRatingDrawableState();
    }

    /**
     * Stars below mRating get state_activated and the rest get an empty state; with rating 2 of 5,
     * ids 0 and 1 are activated. Each star gets a fresh array, so this also clears any pressed
     * state.
     */
    private void updateRatingDrawableState() {
        for(int i = 0; i < mMax; ++i) {
            boolean willActivate = i < mRating;
            int[] state = new int[0];
            if (willActivate) {
                state = new int[] {android.R.attr.state_activated};
            }
            mRatingDrawables[i].setState(state);
            // Below 21 the activated look is forced with a color filter of mCompatButtonColor,
            // which is cleared again for inactive stars.
            if(android.os.Build.VERSION.SDK_INT < 21) {
                if (willActivate) {
                    mRatingDrawables[i].setColorFilter(mCompatButtonColor, PorterDuff.Mode.SRC_IN);
                } else {
                    mRatingDrawables[i].clearColorFilter();
                }
            }
        }
    }
    /**
     * On 21 and above the copy is created against the current theme, so theme attributes in the
     * drawable resolve.
     */
    @TargetApi(21)
    private Drawable getNewDrawable(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        if(android.os.Build.VERSION.SDK_INT >= 21) {
            return state.newDrawable(getResources(), getContext().getTheme());
        }
        else {
            return state.newDrawable(getResources());
        }
    }
    /**
     * Loads a drawable resource, using the current theme on 21 and above.
     */
    @TargetApi(21)
    private Drawable getDrawable(int resId) {
        if(android.os.Build.VERSION.SDK_INT >= 21) {
            return getResources().getDrawable(resId, getContext().getTheme());
        }
        else {
            return getResources().getDrawable(resId);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches left of the row: the quotient is truncated toward zero, so up to one star width
        // left of the first star still gives 1, and further left gives 0 or less.
        int action = event.getActionMasked();
        // Maps x to a 1-based star by intrinsic width, measured from the centered first star and
        // capped at max. Example: width 48, first star at 8, x 108 gives 100 / 48 = 2, so the
        // rating is 3.
        int widthRating = Math.min(mMax, (int) ((event.getX() - getFirstStarLeft()) / getStarWidth()) + 1);

        // Stopping the parent from intercepting keeps a scrolling parent from taking over the drag
        // once a star is touched.
        if(action == MotionEvent.ACTION_DOWN) {
            setRating(widthRating);
            getParent().requestDisallowInterceptTouchEvent(true);
            updatePressed((int) event.getX(), (int) event.getY());
            return true;
        }
        else if(action == MotionEvent.ACTION_MOVE) {
            setRating(widthRating);
            updatePressed((int) event.getX(), (int) event.getY());
            return true;
        }
        else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // On release or cancel the star states are rebuilt from mRating, which removes
            // pressed. The event then goes on to the superclass.
            updateRatingDrawableState();
            clearPressed();
        }

        return super.onTouchEvent(event);
    }

    /**
     * Adds state_pressed only to the star under the touch point, and only when its state has
     * exactly one entry, which means it is activated. Inactive stars have an empty state and never
     * show pressed. Stars not under the point drop from two entries back to their first.
     */
    private void updatePressed(int xpos, int ypos) {
        for(int i = 0; i < mMax; i++) {
            Drawable rating = mRatingDrawables[i];
            if(rating.getBounds().contains(xpos, ypos)) {
                int[] pressedState = rating.getState();
                if(pressedState.length == 1) {
                    int[] toActivate = new int[pressedState.length + 1];
                    toActivate[0] = pressedState[0];
                    toActivate[1] = android.R.attr.state_pressed;
                    rating.setState(toActivate);
                }
            }
            else {
                int[] pressedState = rating.getState();
                if(pressedState.length == 2) {
                    int[] toDeactivate = new int[pressedState.length - 1];
                    toDeactivate[0] = pressedState[0];
                    rating.setState(toDeactivate);
                }
            }
        }
    }

    /**
     * Removes the second (pressed) entry from each star that has one and keeps its activated
     * entry.
     */
    private void clearPressed() {
        for(int i = 0; i < mMax; ++i) {
            // we only allow max length of state set
            Drawable rating = mRatingDrawables[i];
            int[] pressedState = rating.getState();
            if (pressedState.length == 2) {
                int[] toDeactivate = new int[pressedState.length - 1];
                toDeactivate[0] = pressedState[0];
                rating.setState(toDeactivate);
            }
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        for(int i  = 0; i < mMax; ++i) {
            if (mRatingDrawables[i] == who) {
                return true;
            }
        }
        return super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mMax; i++) {
            mRatingDrawables[i].draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dimenWidth = calculateWidth();
        int dimenHeight = calculateHeight();

        super.onMeasure(MeasureSpec.makeMeasureSpec(dimenWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dimenHeight, MeasureSpec.EXACTLY));
    }

    private int calculateWidth() {
        return getStarWidth() * mMax + getPaddingLeft() + getPaddingRight();
    }

    private int calculateHeight() {
        return getStarHeight() + getPaddingTop() + getPaddingBottom();
    }

    /** The stars are centered in the view, as onLayout places them. */
    private int getFirstStarLeft() {
        return (getWidth() - getStarWidth() * mMax) / 2;
    }

    private int getStarWidth() {
        return mRatingDrawable.getIntrinsicWidth();
    }

    private int getStarHeight() {
        return mRatingDrawable.getIntrinsicHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int currentLeft;
        int currentTop;
        int currentRight;
        int currentBottom;

        // currentRight holds the star width used as the step, not a right edge. Stars are placed
        // left to right from the centered start. Example: a 256 by 64 view with 48 by 48 stars
        // gives top 8, and the stars span 8 to 56, 56 to 104, and so on.
        int widthRatingsPerUnit = mRatingDrawable.getIntrinsicWidth();
        int totalDimen = widthRatingsPerUnit * mMax;
        currentLeft = (right - left - totalDimen) / 2;
        currentTop = (bottom - top - mRatingDrawable.getIntrinsicHeight()) / 2;
        currentRight = mRatingDrawable.getIntrinsicWidth();
        currentBottom = mRatingDrawable.getIntrinsicHeight() + currentTop;
        for(int i = 0; i < mMax; ++i) {
            Drawable drawable = mRatingDrawables[i];
            drawable.setBounds(currentLeft, currentTop, currentLeft + currentRight, currentBottom);
            currentLeft += currentRight;
        }
    }

    @Override
    @TargetApi(21)
    public void drawableHotspotChanged (float x, float y) {
        // Passing the touch hotspot to every star lets ripple-style drawables start at the touch
        // point.
        super.drawableHotspotChanged(x, y);
        for(int i = 0; i < mMax; ++i) {
            mRatingDrawables[i].setHotspot(x, y);
        }
    }

    // state handling
    protected Parcelable onSaveInstanceState() {
        // Saves max with the rating so restore can rebuild the array before applying the rating.
        Bundle b = new Bundle();
        Parcelable parent = super.onSaveInstanceState();
        b.putParcelable("parent", parent);
        b.putInt("max", mMax);
        b.putInt("rating", mRating);
        return b;
    }

    protected void onRestoreInstanceState(Parcelable saved) {
        // The cast assumes the state came from onSaveInstanceState. setMax runs first so the array
        // has the right length before setRating updates star states, and setRating calls the
        // listener if the restored rating differs from the current one.
        Bundle b = (Bundle)saved;
        Parcelable parent = b.getParcelable("parent");
        super.onRestoreInstanceState(parent);
        setMax(b.getInt("max", mMax));
        setRating(b.getInt("rating", mRating));
    }

    /**
     * Implement this interface if you need callbacks when the user selects a new rating.
     * Attach this to the {@link MaterialRatingBar} to get callbacks.
     */
    public static interface OnRatingChangedListener {

        /**
         * Called when the rating of the view changes
         * @param view the view that was changed
         * @param rating the current rating
         */
        public void onRatingChanged(MaterialRatingBar view, int rating);
    }

}
