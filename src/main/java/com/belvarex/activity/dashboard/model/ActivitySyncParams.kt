/*
 * Holds a sync start date and day count, giving the date as yyyy-MM-dd text and a count of at
 * least one.
 */
package com.belvarex.activity.dashboard.model

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

data class ActivitySyncParams(
    private val date: LocalDate,
    private val daysToRetrieve: Int
) {
    fun simpleDate(): String {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
        return formatter.format(date)
    }

    /**
     * A zero or negative count, such as -3, becomes 1.
     */
    fun daysToRetrieve(): Int = if (daysToRetrieve <= 0 ) 1 else daysToRetrieve
}
