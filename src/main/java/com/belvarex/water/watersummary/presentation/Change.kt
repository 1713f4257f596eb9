/*
 * These are the intermediate results of a load, which the view model's reducer turns into screen
 * states. Error carries the failure.
 */
package com.belvarex.water.watersummary.presentation

import com.belvarex.water.watersettings.domain.WaterServingSize

sealed class Change {
    object Loading : Change()
    data class Error(val throwable: Throwable) : Change()
    data class LoadWaterTracker(val amountTracked: Int, val servingSize: WaterServingSize) : Change()
}
