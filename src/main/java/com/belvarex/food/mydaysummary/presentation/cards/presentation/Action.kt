/*
 * Requests sent to the cards view model: a full load or a rollover-points load.
 */
package com.belvarex.food.mydaysummary.presentation.cards.presentation

import com.belvarex.foundation.mvi.BaseAction

internal sealed class Action : BaseAction {
    data class Load(val forceNetwork: Boolean) : Action()
    data class LoadRollover(val rolloverPoints: Int?) : Action()
}
