/*
 * Sealed set of screen states, each a BaseState, for the fridge-ingredient search. Objects mark
 * outcomes that carry no data, such as idle, loading or a failed load. Data classes carry that
 * outcome's payload: tag lists, recommended ingredients, a recipe result with whether a tag is
 * selected, or the load error. Being sealed, a `when` over State can cover every case.
 */
package com.belvarex.food.whatsinyourfridge.presentation

import com.belvarex.food.whatsinyourfridge.model.RecipeResultUiModel
import com.belvarex.food.whatsinyourfridge.model.SearchIngredientsModel
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    object Loading : State()
    object SaveSelectedTag : State()
    object ErrorLoadRecommended : State()
    object LoadSearchError : State()
    data class LoadRecommendTags(val searchIngredientsModel: SearchIngredientsModel) : State()
    data class LoadTags(val tags: List<Tag>) : State()
    data class LoadSavedInitialTags(val tags: List<Tag>) : State()
    data class LoadFilter(val recipeResultUiModel: RecipeResultUiModel, val isSelectedTag: Boolean) :
        State()

    data class ErrorLoadFilter(val throwable: Throwable) : State()
    data class UpdateEntryCard(val tags: List<Tag>, val updateCard: Boolean) : State()
    object UpdateEntryCardError : State()
}
