/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.components;

/** A vertical axis, on the left or the right of the chart. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    private final java.util.List<LimitZone> mLimitZones = new java.util.ArrayList<>();
    private float mSpaceBottom = 10f;

    /** A band between two values, filled behind the data. */
    public void addLimitZone(LimitZone zone) {
        mLimitZones.add(zone);
    }

    public java.util.List<LimitZone> getLimitZones() {
        return mLimitZones;
    }

    /** The space below the lowest value, in percent of the range. */
    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    public float getSpaceBottom() {
        return mSpaceBottom;
    }
}
