/*
 * Lists the state changes the day summary view model emits: loading, loaded data, results of the
 * tracker date check, starting a food log and errors.
 */
package com.belvarex.food.mydaysummary.presentation

import com.belvarex.food.common.TimeOfDay
import com.belvarex.food.mydaysummary.data.model.MyDaySummary
import java.util.Date

sealed class Change {
    data class Load(
        val myDaySummary: MyDaySummary,
        val isValidTrackerDate: Boolean
    ) : Change()
    /**
     * Error is open so that LoadFail is a subtype, and any handler matching Error also catches
     * LoadFail.
     */
    open class Error(val throwable: Throwable) : Change()
    class LoadFail(throwable: Throwable) : Error(throwable)
    data class UpdateValidTrackerDate(val forceNetwork: Boolean, val validDate: Date) : Change()
    data class UpdateInvalidTrackerDate(val forceNetwork: Boolean) : Change()
    data class StartFoodLog(val timeOfDay: TimeOfDay) : Change()
    object Loading : Change()
}
