/*
 * Coordinates the bubble dashboard, which is a bar chart plus metric bubbles, for one
 * DashboardFragment and its view. It holds the latest weekly metrics and the selected metric type
 * (FitPoints, steps or minutes), and refreshDashboard passes both to the chart and then to the
 * bubbles. New data arrives through repopulateWithData, which is ignored while the fragment is not
 * added. It also offers fade helpers that animate a view's alpha over one second and set its final
 * visibility.
 */
package com.belvarex.activity.dashboard.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import com.github.mikephil.charting.charts.BarChart;
import com.belvarex.activity.dashboard.fragment.DashboardFragment;
import com.belvarex.activity.dashboard.model.ActivityMetrics;

public class BubblesDashboard {

    private View bubblesDashboardView;
    public enum Type{
        FITPOINTS, STEPS, MINUTES
    }


    private DashboardFragment fragment;

    private ActivityMetrics weeklyMetrics;
    private DashboardBubbles bubbles;
    private DashboardChart chart;

    /**
     * Shared with the chart and bubbles on each refresh; changing it alone does not redraw until
     * refreshDashboard runs.
     */
    private Type currentType;

    public BubblesDashboard(DashboardFragment fragment, View bubblesDashboardView){
        this.fragment = fragment;
        this.bubblesDashboardView = bubblesDashboardView;
        currentType = Type.FITPOINTS;

        // The fragment and view fields must be set before this point, because the chart's
        // constructor reads both back through the getters.
        chart = new DashboardChart(this);
        bubbles = new DashboardBubbles(this);
    }

    public View getBubblesDashboardView() {
        return bubblesDashboardView;
    }

    public DashboardFragment getFragment() {
        return fragment;
    }

    public void actionTakenByUser(){
        bubbles.setActionTakenByUser(true);
    }

    public BarChart getBarChart(){
        return chart.getBarChart();
    }


    public void fadeIn(View v){
        fadeIn(v, 1);
    }

    /**
     * Only views that are INVISIBLE are faded; a VISIBLE or GONE view is left alone. The second
     * argument is the target alpha.
     */
    public void fadeIn(View v, float v2){
        if(v.getVisibility() == View.INVISIBLE){
            changeAlpha(v, View.VISIBLE, v2);
        }
    }
    /**
     * Only VISIBLE views fade out, ending at alpha 0.
     */
    public void fadeOut(View v){
        if(v.getVisibility() == View.VISIBLE){
            changeAlpha(v, View.INVISIBLE, 0);
        }
    }

    /**
     * Fade-in runs alpha from 0 to the target; fade-out runs from 1 to the target. The view is
     * made VISIBLE at start so a fade-out can be seen, and gets its final visibility at the end.
     * For example, fadeOut takes alpha 1 to 0 over 1000 ms, then sets INVISIBLE.
     */
    private void changeAlpha(final View view, final int visibility, float values1){
        float[] values = new float[2];
        if(visibility == View.VISIBLE){
            values[0] = 0;
            values[1] = values1;
        }else{
            values[0] = 1;
            values[1] = values1;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, values);
        animator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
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
        animator.start();

    }

    /**
     * Chosen over fadeIn(View) for ImageView arguments. It animates from the current alpha to 1
     * with no visibility check or change.
     */
    public void fadeIn(ImageView imageView) {
        changeImageAlpha(imageView, 1.0f);
    }

    private void changeImageAlpha(ImageView imageView, float alphaVal) {
        imageView.animate().alpha(alphaVal).setDuration(1000).start();
    }

    public Type getCurrentType() {
        return currentType;
    }

    public void setCurrentType(Type currentType) {
        this.currentType = currentType;
    }

    public void repopulateWithData(ActivityMetrics metrics) {
        // Metrics that arrive after the fragment is detached are dropped, and the previous metrics
        // are kept.
        if(!fragment.isAdded()) return;
        weeklyMetrics = metrics;
        refreshDashboard();
    }

    public void flyInEmpty(){
        bubbles.resetAnimationIfNeeded();
    }

    /**
     * Needs weeklyMetrics to be set, since the chart reads from it directly.
     */
    public void refreshDashboard(){
        chart.populateBarchart(currentType, weeklyMetrics);
        bubbles.populateMetricsBubbles(currentType, weeklyMetrics);
    }

    public ActivityMetrics getWeeklyMetrics() {
        return weeklyMetrics;
    }

    public boolean showGoal(){
        // A null flag counts as false, but a null weeklyMetrics would throw here.
        return weeklyMetrics.getShowGoal() != null && weeklyMetrics.getShowGoal();
    }

}
