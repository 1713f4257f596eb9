/*
 * Coordinates the dashboard's weekly metrics view. It owns a chart and a bubbles component, each
 * built with a reference back to this object, and holds the selected metric type and the latest
 * weekly metrics that both of them draw. New data arrives through repopulateWithData, which stores
 * it only while the fragment is added and then redraws both components for the current type.
 * setCurrentType does not redraw, so callers follow it with refreshDashboard. Fade helpers animate
 * view alpha for the dashboard's views.
 */
package com.belvarex.activity.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarChart;
import com.belvarex.activity.model.ActivityMetrics;
import com.belvarex.activity.ui.fragment.DashboardFragment;

public class BubblesDashboard {

    public enum Type {
        FITPOINTS, STEPS, MINUTES
    }

    private final View                 bubblesDashboardView;
    private final DashboardFragment    fragment;
    private ActivityMetrics            weeklyMetrics;
    private Type                       currentType;
    private DashboardChart             chart;
    private DashboardBubbles           bubbles;

    public BubblesDashboard(DashboardFragment fragment, View bubblesDashboardView) {
        this.fragment = fragment;
        this.bubblesDashboardView = bubblesDashboardView;
        // Fit points are shown until a caller selects another type.
        this.currentType = Type.FITPOINTS;
        // The chart's constructor reads the fragment and the root view through the getters, so
        // both fields must be set before this line.
        this.chart = new DashboardChart(this);
        this.bubbles = new DashboardBubbles(this);
    }

    public View getBubblesDashboardView() {
        return bubblesDashboardView;
    }

    public DashboardFragment getFragment() {
        return fragment;
    }

    public void actionTakenByUser() {
        this.bubbles.setActionTakenByUser(true);
    }

    public BarChart getBarChart() {
        return chart.getBarChart();
    }

    public void fadeIn(final View view) {
        fadeIn(view, 1f);
    }

    public void fadeIn(final View view, final float alphaValue) {
        // Only an invisible view is faded in; visible and gone views are left as they are.
        if (view.getVisibility() == View.INVISIBLE) {
            changeAlpha(view, View.VISIBLE, alphaValue);
        }
    }

    public void fadeOut(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            changeAlpha(view, View.INVISIBLE, 0f);
        }
    }

    /**
     * Fading in animates from 0 to the given alpha, fading out from 1 to the given alpha, which
     * fadeOut passes as 0. The view is made visible when the animation starts so the fade can be
     * seen, and gets its target visibility when it ends.
     */
    private void changeAlpha(final View view, final int visibility, final float saturation) {
        float [] alpha;
        if (visibility == View.VISIBLE) {
            alpha = new float[] {0f, saturation};
        } else {
            alpha = new float[] {1f, saturation};
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, alpha);
        anim.setDuration(1000);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(visibility);
            }
        });
        anim.start();
    }

    public void fadeIn(final ImageView view) {
        changeImageAlpha(view, 1f);
    }

    private void changeImageAlpha(final ImageView view, final float saturation) {
        // Animates from the current alpha over 1000 ms without touching visibility, unlike the
        // View overload.
        view.animate().alpha(saturation).setDuration(1000).start();
    }

    public Type getCurrentType() {
        return currentType;
    }

    public void setCurrentType(Type metricType) {
        currentType = metricType;
    }

    public void repopulateWithData(ActivityMetrics weeklyMetrics) {
        // Data that arrives while the fragment is not added is dropped, and the previous metrics
        // stay in place.
        if (fragment.isAdded()) {
            this.weeklyMetrics = weeklyMetrics;
            refreshDashboard();
        }
    }

    /**
     * Needs weeklyMetrics to have been set first; both components are redrawn with the same type
     * and data.
     */
    public void refreshDashboard() {
        chart.populateBarchart(currentType, weeklyMetrics);
        bubbles.populateMetricsBubbles(currentType, weeklyMetrics);
    }

    public ActivityMetrics getWeeklyMetrics() {
        return weeklyMetrics;
    }

    public boolean showGoal() {
        // A null flag counts as false.
        return weeklyMetrics.getShowGoal() != null && weeklyMetrics.getShowGoal();
    }

}
