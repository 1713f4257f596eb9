package com.belvarex.activity.chart.utils

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import com.belvarex.activity.R
import com.belvarex.activity.chart.data.model.ChartItem
import com.belvarex.activity.chart.data.model.ChartMode
import kotlin.math.max

/**
 * Returns a MutableState holding the largest value in [chartItems], constrained to be
 * at least [dailyTarget].
 */
internal fun calculateHighestValue(
    chartItems: List<ChartItem>,
    dailyTarget: Float,
): MutableState<Float> {
    // An empty list falls back to 0, so the result becomes dailyTarget.
    val maxFromData = chartItems.maxByOrNull { it.value }?.value ?: 0F
    // Raising the maximum to at least the target keeps the goal line inside the chart's range.
    return mutableFloatStateOf(max(maxFromData, dailyTarget))
}

/**
 * Returns the placeholder value used for an empty chart of the given [chartMode]:
 * 3F for weeklies, 3000F for steps and 15F for minutes.
 */
internal fun getEmptyChartDefaultValue(chartMode: ChartMode): Float = when (chartMode) {
    ChartMode.WEEKLIES -> 3F
    ChartMode.STEPS -> 3000F
    ChartMode.MINUTES -> 15F
}

/**
 * Returns the localized tooltip label for the given [chartMode].
 */
internal fun Context.getTooltipLabel(chartMode: ChartMode): String = when (chartMode) {
    ChartMode.WEEKLIES -> getString(R.string.chart_tab_weeklies)
    ChartMode.STEPS -> getString(R.string.steps)
    ChartMode.MINUTES -> getString(R.string.minutes)
}

/**
 * The indices must match the order of the tabs. Adding a ChartMode stops this when from compiling
 * until the new mode is mapped.
 */
internal fun tabIndex(mode: ChartMode): Int {
    return when (mode) {
        ChartMode.WEEKLIES -> 0
        ChartMode.STEPS -> 1
        ChartMode.MINUTES -> 2
    }
}
