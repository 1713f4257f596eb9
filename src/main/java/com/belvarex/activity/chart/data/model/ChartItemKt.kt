@file:JvmName("ChartItemKt")

package com.belvarex.activity.chart.data.model

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R

fun ChartItem.getAccessibilityDescription(
    context: Context,
    selectedTab: Int
): String {
    // A null accessibilityDescription is written out as empty text; the parts are joined by a
    // comma and spaces.
    return "${this.accessibilityDescription.orEmpty()}," +
            "${this.formattedValue} " +
            "${`$InternalALPlugin`.getStringNoDefaultValue(context, selectedTab.getSelectedTab())} " +
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.ttd_complete_state)
}

// Maps the selected chart tab index to the string resource of its unit label.
private fun Int.getSelectedTab(): Int {
    // Index 0 gives weeklies and 1 gives steps; any other index, negative ones included, falls
    // back to minutes.
    return when (this) {
        0 -> R.string.chart_tab_weeklies
        1 -> R.string.steps
        else -> R.string.minutes
    }
}
