/*
 * Defines the closed set of actions this presentation package dispatches, each carrying the data
 * its handler needs; because Action is sealed, a when over it can cover every case without an else
 * branch.
 */
package com.belvarex.weight.weightreflection.presentation

import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction

sealed class Action : BaseAction {
    data class Load(val mode: DetailMode, val cmxWeightItem: CmxWeightItem?) : Action()
    data class GetPreviousWeightEntry(val cmxWeightItem: CmxWeightItem?) : Action()
    data class DeleteWeightEntry(val cmxWeightItem: CmxWeightItem?) : Action()
    /**
     * A single shared instance with no payload, so every dispatch of it compares equal.
     */
    object ResetScreenState: Action()
    /**
     * Only entryPointAction must be present; weightAction and weightItemUi may be null.
     */
    data class GetWeightInHealthyBmiRange(
        val weight: Float,
        val units: WeightUnits,
        val weightAction: WeightAction?,
        val weightItemUi: WeightItemUi?,
        val entryPointAction: WeightAction
    ) : Action()
    data class SubmitLowBmiEntry(
        val weightItemUi: WeightItemUi?,
        val weightAction: WeightAction?,
        val entryPointAction: WeightAction
    ) : Action()
}
