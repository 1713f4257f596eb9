/*
 * Holds the time-in-range tab's screen state in one immutable data class. Its defaults describe an
 * empty, idle screen with a 70 to 180 mg/dL target.
 */
package com.belvarex.diabetes.glucometrics.presentation.tabs.model

import androidx.annotation.StringRes
import com.belvarex.diabetes.R
import com.belvarex.diabetes.domain.model.TirEntry
import com.belvarex.diabetes.glucometrics.ui.TirTooltipModel
import com.belvarex.foundation.auth.user.model.BgUnits
import com.belvarex.uicomponents.chart.graph.AxisValueRange
import com.belvarex.uicomponents.chart.graph.LineChartModel
import kotlin.ranges.IntRange

data class TimeInRangeUIModel(
    val dailyTirFormatted: String = "",
    val lastScanFormattedDate: String = "",
    val targetRange: IntRange = 70..180,
    val glucoseUnit: BgUnits = BgUnits.MG_DL,
    val last14DaysTirFormatted: String = "",
    val isToday: Boolean = true,
    val avgTirStartEndDateFormatted: String = "",
    val avgTirFormatted: String = "",
    val graphModel: LineChartModel = LineChartModel(AxisValueRange(0f, 0f)),
    val toolTipModel: TirTooltipModel? = null,
    val isFullScreenError: Boolean = false,
    val showLoadingScreen: Boolean = false,
    val timeInRangePairs: Map<Xvalue,TirEntry> = emptyMap(),
) {
    /**
     * Built from the range's first and last bounds plus the unit label, so the defaults give "70 -
     * 180" followed by the MG_DL unit text. As a body property it is left out of equals and
     * toString, and it is recomputed on copy.
     */
    val targetRangeFormatted = "${targetRange.first} - ${targetRange.last} ${glucoseUnit.unit}"

    /**
     * True when no entries were supplied, as with the default empty map.
     */
    private val hasNoTirData = timeInRangePairs.isEmpty()

    /**
     * Uses the general title when isToday is false and the today title otherwise.
     */
    @StringRes
    val timeInRangeResId: Int = if (isToday.not()) R.string.time_in_range else R.string.today_time_in_range
}
