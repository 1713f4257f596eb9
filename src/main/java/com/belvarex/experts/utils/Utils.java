package com.belvarex.experts.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Collection;

/**
 * Helpers of the coaching screens.
 */
public final class Utils {

    private Utils() {
    }

    /** True for no collection or an empty one. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Whether the text is a whole number (a coach's chat user id without its suffix). */
    public static boolean isInteger(String text) {
        if (text == null || text.isEmpty()) return false;
        try {
            Long.parseLong(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The animation that opens a view to its content's height (shown first, from no height) or closes it (gone at
     * the end); the caller starts it.
     */
    public static Animation expand(final View view, final boolean expand) {
        final int startHeight = expand ? 0 : view.getHeight();
        final int endHeight = expand ? contentHeight(view) : 0;
        if (expand) {
            setHeight(view, 0);
            view.setVisibility(View.VISIBLE);
        }
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime >= 1f) {
                    if (!expand) {
                        view.setVisibility(View.GONE);
                    }
                    setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    setHeight(view, startHeight + (int) ((endHeight - startHeight) * interpolatedTime));
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(300);
        return animation;
    }

    /** Sets the view's height to what its content now takes (after rows were added to an open list). */
    public static void updateHeight(View view) {
        setHeight(view, contentHeight(view));
    }

    /** Lets the view take its content's height again. */
    public static void clearHeight(View view) {
        setHeight(view, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static int contentHeight(View view) {
        View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
        int width = parent != null && parent.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.requestLayout();
        }
    }
}
