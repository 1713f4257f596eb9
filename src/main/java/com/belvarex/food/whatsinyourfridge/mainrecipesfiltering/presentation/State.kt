/*
 * Names the states of the main recipe filter screen for the MVI flow. The screen can be idle, have
 * updated tags, load its include/exclude tags and slider bounds, receive new slider values, or
 * close with or without an update.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation

import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderModel
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    object UpdatedTags : State()
    data class LoadMainFilter(
        val includeTags: List<Tag>,
        val excludeTags: List<Tag>,
        val rangeSliderModel: RangeSliderModel,
    ) : State()

    data class LoadRangeSliderValues(val rangeSliderModel: RangeSliderModel) : State()
    object CloseWithUpdate : State()
    object CloseWithoutUpdate : State()
}
