/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.highlight.Highlight;

/** Remembers the point the last tap selected, so a second tap on it deselects it. */
public class ChartTouchListener {
    private Highlight mLastHighlighted;

    public Highlight getLastHighlighted() {
        return mLastHighlighted;
    }

    public void setLastHighlighted(Highlight highlight) {
        mLastHighlighted = highlight;
    }
}
