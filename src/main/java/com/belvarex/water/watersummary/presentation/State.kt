/*
 * These are the screen states the view model emits. WaterLoaded has a null model when nothing
 * positive was tracked or loading failed.
 */
package com.belvarex.water.watersummary.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.water.watersummary.data.model.WaterSummaryUiModel

sealed class State : BaseState {
    object Idle : State()
    object Loading : State()
    data class WaterLoaded(val uiModel: WaterSummaryUiModel? = null) : State()
}
