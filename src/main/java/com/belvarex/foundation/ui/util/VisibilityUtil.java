package com.belvarex.foundation.ui.util;

import android.view.View;

/**
 * A fluent api to simplify and organize our code when it comes to managing the visibility of views for different scenarios
 */

public final class VisibilityUtil {

    //How to proceed when the condition is not met.
    public interface OrVisible {
        /**
         * Called with true to make the views visible, or with false to apply the fallback
         * visibility chosen by the factory method.
         */
        void orVisibleIf(boolean condition);
    }

    /**
     *
     * Makes views gone if the given condition is not met.
     * It also takes an optional number of views to hide as part of this operation.
     *
     * Example:
     *
     * gone(view1, view2).orVisibleIf(someCondition);
     *
     * @param views views to gone.
     *
     * @return an {@link OrVisible} to finish the action.
     */
    public static OrVisible gone(View... views) {
        // The views are not changed until orVisibleIf is called; the returned object keeps the
        // array and applies the result each time it is called.
        return
            new OrVisible() {
                    @Override
                    public void orVisibleIf(boolean condition) {
                        setVisible(views, condition, View.GONE);
                    }
                };
    }

    //Sets the visibility of some views, notVisibleValue is what to use when the condition is not met.
    private static void setVisible(View[] views, boolean condition, int notVisibleValue) {
        setVisibility(views, condition ? View.VISIBLE : notVisibleValue);
    }

    /**
     * Sets the given visibility value on each of the given views, skipping null ones.
     */
    public static void setVisibility(View[] views, int isGone) {
        // Null entries are skipped, but a null array itself would throw; the value is applied
        // whatever its parameter name suggests.
        for (View v : views) {
            if (v != null) {
                v.setVisibility(isGone);
            }
        }
    }


    public static void hide(View... views) {
        VisibilityUtil.setVisibility(views, View.GONE);
    }

    public static void show(View... views) {
        VisibilityUtil.setVisibility(views, View.VISIBLE);
    }
}
