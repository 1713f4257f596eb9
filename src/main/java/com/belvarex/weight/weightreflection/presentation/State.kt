/*
 * Holds one snapshot of screen state: the weight item, its UI form, the screen (Idle at start) and
 * the detail mode, TRACK by default.
 */
package com.belvarex.weight.weightreflection.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.DetailMode

data class State(
        val cmxWeightItem: CmxWeightItem? = null,
        val weightItemUi: WeightItemUi? = null,
        val screen: Screen = Screen.Idle,
        val detailModel: DetailMode = DetailMode.TRACK
) : BaseState
