/*
 * Immutable Mavericks state for the weight reflection screen. It is changed by copying, and starts
 * idle in TRACK mode with no item.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import com.airbnb.mvrx.MavericksState
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.presentation.Screen
import com.belvarex.weight.weightreflection.presentation.WeightItemUi

data class State(
    private val cmxWeightItem: CmxWeightItem? = null,
    val weightItemUi: WeightItemUi? = null,
    val screen: Screen = Screen.Idle,
    val detailMode: DetailMode = DetailMode.TRACK,
    val bdsWeightReflectionUiModel: BdsWeightReflectionUiModel = BdsWeightReflectionUiModel()
) : MavericksState
