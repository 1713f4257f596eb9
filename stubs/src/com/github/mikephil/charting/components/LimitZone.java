/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.components;

/** A band of an axis between two values, filled with a colour. */
public class LimitZone {
    private final float mFrom;
    private final float mTo;
    private final int mColor;

    public LimitZone(float from, float to, int color) {
        mFrom = from;
        mTo = to;
        mColor = color;
    }

    public float getFrom() {
        return mFrom;
    }

    public float getTo() {
        return mTo;
    }

    public int getColor() {
        return mColor;
    }
}
