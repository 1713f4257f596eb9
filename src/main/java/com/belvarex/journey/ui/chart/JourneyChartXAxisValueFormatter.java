/*
 * Turns chart x positions into labels: the float is truncated toward zero, so 2.7 picks entry 2 of
 * the list, and positions at or past the list's end get an empty label.
 */
package com.belvarex.journey.ui.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public class JourneyChartXAxisValueFormatter implements IAxisValueFormatter {

    private ArrayList<String> xValues;

    public JourneyChartXAxisValueFormatter(ArrayList<String> xValues) {
        this.xValues = xValues;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int intValue = (int) value;
        if (intValue < xValues.size()) {
            return xValues.get(intValue);
        }
        return "";
    }
}
