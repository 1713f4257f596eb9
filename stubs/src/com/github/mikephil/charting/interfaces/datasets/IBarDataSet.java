/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** A set of bars with their colours. */
public interface IBarDataSet {
    List<BarEntry> getEntries();

    /** The colour of the bar at [index]; the colours repeat when there are fewer of them. */
    int getColor(int index);
}
