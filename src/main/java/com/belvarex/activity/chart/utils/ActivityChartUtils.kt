/*
 * Formats chart legend labels and maps raw values into the 0..1 range used for drawing.
 * formattedChartValues calls getFormattedTarget three times, stepping down from the daily target;
 * for a target of 3000 this gives labels for 3000, 2000 and 1000.
 */
package com.belvarex.activity.chart.utils

import java.text.DecimalFormat

object ActivityChartUtils {
    internal fun getFormattedTarget(legendValueFormat: String?, target: Float?): String {
        val format = legendValueFormat.orEmpty()
        val value = target ?: 0F
        // Only values of 1000 or more go through the legend format, scaled to thousands: 2500
        // passes "2.5" into it. Below 1000, 750.6 becomes "750" with no format applied.
        return if (value >= 1000) {
            val thousands = value / 1000
            String.format(
                format,
                DecimalFormat("#.#").format(thousands)
            )
        } else {
            runCatching {
                DecimalFormat("#.#").format(value.toInt())
            }.getOrDefault("0")
        }
    }

    internal fun formattedChartValues(
        legendValueFormat: String,
        dailyTarget: Float
    ): List<String> = arrayListOf<String>().apply {
        // Three legend entries, stepping down from the daily target in equal thirds
        val stepValue = dailyTarget / 3
        var value = dailyTarget
        for (i in 0 until 3) {
            add(getFormattedTarget(legendValueFormat, value))
            value -= stepValue
        }
    }

    fun normalizeValue(value: Float, maxValue: Float): Float =
        value.coerceIn(0F, maxValue).div(maxValue).coerceIn(0F, 1F)

    /**
     * Gives one minus the normalized value: 50 out of 200 gives 0.75.
     */
    fun inverseNormalizeValue(value: Float, maxValue: Float): Float =
        (maxValue - value.coerceIn(0.0F, maxValue)).div(maxValue).coerceIn(0F, 1F)
}
