/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.highlight;

/** A selected point: its value and where it is drawn. */
public class Highlight {
    private final float mX;
    private final float mY;
    private final float mXPx;
    private final float mYPx;
    private final int mDataSetIndex;
    private final int mEntryIndex;

    public Highlight(float x, float y, float xPx, float yPx, int dataSetIndex, int entryIndex) {
        mX = x;
        mY = y;
        mXPx = xPx;
        mYPx = yPx;
        mDataSetIndex = dataSetIndex;
        mEntryIndex = entryIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getXPx() {
        return mXPx;
    }

    public float getYPx() {
        return mYPx;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public int getEntryIndex() {
        return mEntryIndex;
    }
}
