/*
 * Actions the main recipe filter screen can send: load the filter with initial slider values,
 * clear tags, update or remove tags through a ChipOperationHandler, close the filter, or load new
 * range slider values.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation

import com.belvarex.food.whatsinyourfridge.model.ChipOperationHandler
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class LoadMainFilter(val sliderRangeInitialValues: List<Float>) : Action()
    object ClearTags : Action()
    data class UpdateOrRemoveTags(val chipOperationHandler: ChipOperationHandler) : Action()
    object CloseMainFilter : Action()
    data class LoadRangeSlider(val values: List<Float>) : Action()
}
