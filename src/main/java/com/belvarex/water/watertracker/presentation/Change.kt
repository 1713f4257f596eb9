/*
 * Sealed set of change values for the water tracker; Loading, Close and LaunchSettings are
 * singletons, the rest carry data.
 */
package com.belvarex.water.watertracker.presentation

import com.belvarex.water.watersettings.domain.WaterServingSize
import java.util.Date

sealed class Change {
    object Loading : Change()

    /**
     * hasAdded and hasChanges default to false, so callers pass them only when they are set.
     */
    data class LoadWaterTracker(
        val selectedDate: Date,
        val amountTracked: Int,
        val servingSize: WaterServingSize,
        val hasAdded: Boolean = false,
        val hasChanges: Boolean = false
    ) : Change()

    /**
     * Pairs the current date with the earliest date allowed for tracking.
     */
    data class SelectDate(
        val date: Date,
        val minTrackingDate: Date
    ) : Change()

    object Close : Change()
    object LaunchSettings : Change()

    data class Error(val throwable: Throwable) : Change()
}
