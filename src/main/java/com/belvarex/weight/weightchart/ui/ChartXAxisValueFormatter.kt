package com.belvarex.weight.weightchart.ui

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

import java.util.ArrayList

/**
 * Maps an x position to its label by truncating the float to an index.
 */
class ChartXAxisValueFormatter(private val xValues: ArrayList<String>) : IAxisValueFormatter {

    /**
     * called when a value from an axis is to be formatted before being drawn.
     * For performance reasons, avoid excessive calculations and memory allocations inside this method.
     *
     * @param value the value to be formatted
     * @param axis  the axis the value belongs to
     */
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        // Positions past the end get an empty label instead of throwing.
        return if (value.toInt() < xValues.size) {
            xValues[value.toInt()]
        } else {
            ""
        }
    }
}
