/*
 * Intermediate results that WaterTrackerViewModel produces from actions and reduces into State;
 * LoadWaterTracker carries the amount, serving size and which feedback flags the view should show.
 */
package com.belvarex.water.watertracker.presentation.legacy

import com.belvarex.water.watersettings.domain.WaterServingSize

sealed class Change {
    object Loading : Change()
    object LaunchSettings : Change()
    object WaterTrackerDisabled : Change()
    data class Error(val throwable: Throwable) : Change()
    data class LoadWaterTracker(
        val amountTracked: Int,
        val servingSize: WaterServingSize,
        val hasTracked: Boolean,
        val hasRemoved: Boolean,
        val announceServings: Boolean = false
    ) : Change()

}
