/*
 * One day's bar in the activity chart; its value, formatted value and goal flag are mutable and
 * start at zero, "0" and false.
 */
package com.belvarex.activity.chart.data.model

import org.joda.time.LocalDate

data class ChartItem(
    val date: LocalDate,
    val dayInitial: String,
    val isToday: Boolean,
    val isSelectable: Boolean,
    var value: Float = 0f,
    var formattedValue: String = "0",
    val formattedDate: String = "",
    var reachedGoal: Boolean = false,
    val accessibilityDescription: String? = null,
    val contentDescDate: String = "",
    val contentDescDay: String = ""
)
