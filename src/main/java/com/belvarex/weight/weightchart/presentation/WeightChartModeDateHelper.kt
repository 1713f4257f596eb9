/*
 * Maps a chart mode to the earliest moment a chart covers and to the format used for its axis date
 * labels.
 */
package com.belvarex.weight.weightchart.presentation

import com.belvarex.weight.weightchart.ui.model.ChartMode
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime

class WeightChartModeDateHelper {

    /**
     * Returns the given time moved back by the mode's span, or the time itself for ALL; ONE_YEAR
     * from now yields the same moment a year earlier.
     */
    fun getChartEndDate(chartMode: ChartMode, dateTime: DateTime = DateTime()): DateTime {
        var chartStartMonth = dateTime

        when (chartMode) {
            ChartMode.ONE_MONTH -> chartStartMonth = dateTime.minusMonths(1)
            ChartMode.THREE_MONTHS -> chartStartMonth = dateTime.minusMonths(3)
            ChartMode.SIX_MONTHS -> chartStartMonth = dateTime.minusMonths(6)
            ChartMode.ONE_YEAR -> chartStartMonth = dateTime.minusYears(1)
            ChartMode.ALL -> {
            }
        }

        return chartStartMonth
    }

    /**
     * Longer ranges are labelled by abbreviated month name; shorter ranges show day and month,
     * with the month first for the United States, in the default locale.
     */
    fun getChartDateFormat(chartMode: ChartMode, isUnitedStates: Boolean): SimpleDateFormat {
        return when (chartMode) {
            ChartMode.SIX_MONTHS, ChartMode.ONE_YEAR, ChartMode.ALL -> SimpleDateFormat(
                "MMM", Locale.getDefault()
            )
            else -> SimpleDateFormat(
                if (isUnitedStates) "M/d" else "d/M", Locale.getDefault()
            )
        }
    }
}
