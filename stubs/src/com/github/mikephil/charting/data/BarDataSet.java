/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** Bars with a label and their colours. */
public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> mEntries;
    private String mLabel;
    private boolean mDrawValues = true;
    private List<Integer> mColors = new ArrayList<>();

    public BarDataSet(List<BarEntry> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    @Override
    public List<BarEntry> getEntries() {
        return mEntries;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors == null || colors.isEmpty() ? mColors : colors;
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }
}
