/*
 * Lists the user intents the day summary screen sends to its view model: loading, loading a given
 * date, starting a food log and reloading.
 */
package com.belvarex.food.mydaysummary.presentation

import com.belvarex.food.common.TimeOfDay
import com.belvarex.foundation.mvi.BaseAction
import java.util.Date

sealed class Action : BaseAction {
    data class Load(val forceNetwork: Boolean) : Action()
    data class LoadDate(val date: Date) : Action()
    data class StartFoodLog(val timeOfDay: TimeOfDay) : Action()
    object Reload : Action()
}
