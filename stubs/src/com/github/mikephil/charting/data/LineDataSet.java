/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.components.YAxis;
import java.util.ArrayList;
import java.util.List;

/** A line of points and how it is drawn. */
public class LineDataSet {
    /**
     * Keeps one line's points and its drawing settings; each setter only stores a value that its
     * getter hands back.
     */
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> mEntries;
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = Color.rgb(140, 234, 255);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private int mCircleHoleColor = Color.WHITE;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mHighlightLineWidth = 0.5f;
    private float mCircleRadius = 8f;
    private float mCircleHoleRadius = 4f;
    private float mLineWidth = 2.5f;
    private boolean mDrawValues = true;
    private boolean mDrawFilled = false;
    private boolean mDrawHorizontalHighlightIndicator = true;
    private boolean mDrawCircularHighlightIndicator = false;
    private float[] mCircularHighlightRadii = new float[0];
    private int[] mCircularHighlightColors = new int[0];
    private Mode mMode = Mode.LINEAR;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        // The points are copied into a new list, so later changes to the caller's list do not
        // reach this set. MPAndroidChart instead keeps the caller's list itself. A null list gives
        // an empty set in both.
        mEntries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public List<Entry> getValues() {
        return mEntries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    public void setCircleHoleColor(int color) {
        mCircleHoleColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public float getHighlightLineWidth() {
        return mHighlightLineWidth;
    }

    public void setHighlightLineWidth(float width) {
        mHighlightLineWidth = width;
    }

    /** The rings drawn around a highlighted point, from the outside in: each radius with its colour. */
    public void setupCircularHighlightIndicator(float[] radii, int[] colors) {
        mCircularHighlightRadii = radii;
        mCircularHighlightColors = colors;
    }

    public float[] getCircularHighlightRadii() {
        return mCircularHighlightRadii;
    }

    public int[] getCircularHighlightColors() {
        return mCircularHighlightColors;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleHoleRadius() {
        return mCircleHoleRadius;
    }

    public void setCircleHoleRadius(float radius) {
        mCircleHoleRadius = radius;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlightIndicator;
    }

    public void setDrawCircularHighlightIndicator(boolean enabled) {
        mDrawCircularHighlightIndicator = enabled;
    }

    public boolean isCircularHighlightIndicatorEnabled() {
        return mDrawCircularHighlightIndicator;
    }
}
