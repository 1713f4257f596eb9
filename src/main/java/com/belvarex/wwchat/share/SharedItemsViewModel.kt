/*
 * Loads shared recipes on demand and caches their display models by recipe id. fetchItem skips ids
 * already cached. Otherwise it fetches the full latest recipe version in a coroutine, maps it to a
 * SharedRecipeUiModel and adds it to the map exposed as data. Failures are only logged, so the id
 * stays uncached and a later call tries again.
 */
package com.belvarex.wwchat.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvarex.food.foods.model.ImageType
import com.belvarex.food.foods.service.RecipeService
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.wwchat.share.recipes.ui.SharedRecipeUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import timber.log.d
import timber.log.e

class SharedItemsViewModel(
    private val recipeService: RecipeService
) : ViewModel() {
    /**
     * Maps each recipe id to its loaded model; it starts empty and entries are only added, never
     * removed.
     */
    private val _data = MutableStateFlow<Map<String, SharedRecipeUiModel>>(emptyMap())
    val data: StateFlow<Map<String, SharedRecipeUiModel>> = _data

    fun fetchItem(recipeId: String) {
        Timber.tagged("SharedItemsViewModel").d { "fetchItem called with recipeId: $recipeId" }

        if (!_data.value.containsKey(recipeId)) {
            viewModelScope.launch {
                runCatching {
                    val response =
                        recipeService.getCmxBelvaRexLatestFullRecipeVersionSingle(
                            recipeId = recipeId,
                            params = mapOf("fullDetails" to "true"),
                            programPlan = ProgramPlan.MAX_POINTS_SIMPLE.value
                        )

                    SharedRecipeUiModel(
                        recipeId = response.id.orEmpty(),
                        recipeImageUrl = response.images
                            ?.first { it.imageType == ImageType.SQUARE200 }
                            ?.url.orEmpty(),
                        points = response.points,
                        title = response.name.orEmpty(),
                        prepTimeMins = response.preparationTime
                    )
                }.onSuccess { uiModel ->
                    _data.value += (recipeId to uiModel)
                }.onFailure { error ->
                    Timber.tagged("SharedItemsViewModel").e(error) { "Error fetching recipe details for recipeId: $recipeId" }
                }
            }
        }
    }
}
