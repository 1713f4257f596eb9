/*
 * The water tracker screen's possible inputs as a sealed hierarchy, so handlers can match every
 * case; only DateSelected carries data.
 */
package com.belvarex.water.watertracker.presentation

import com.belvarex.foundation.mvi.BaseAction
import java.util.Date

sealed class Action : BaseAction {
    object Load : Action()
    object AddAmount : Action()
    object SubtractAmount : Action()
    object SelectDate : Action()
    object Track : Action()
    object UpdateServingSize : Action()
    object LaunchSettings : Action()
    data class DateSelected(val date: Date) : Action()
}
