/*
 * Applies each stage of an ingredient details load to state: Loading and Fail are stored as they
 * are, Success also sets the selected ingredient, and Uninitialized leaves state unchanged.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import timber.log.Timber
import timber.log.e

internal class FetchIngredientDetailsReducer(
    private val ingredient: FoodItemUiModel,
) : (State, Async<IngredientDataLoad>) -> State {
    override fun invoke(state: State, ingredientLoad: Async<IngredientDataLoad>): State {
        return when (ingredientLoad) {
            is Loading -> {
                // selectedIngredient keeps its current value while the load is in progress.
                state.copy(ingredientLoad = ingredientLoad)
            }

            is Success -> {
                // Keep ingredient object but with resolved versionId
                val updatedIngredient = ingredient.copy(
                    versionId = ingredientLoad().versionId
                )
                // The ingredient given to the constructor becomes selectedIngredient, not the
                // previous selection, and only its versionId is taken from the loaded data.
                state.copy(
                    ingredientLoad = ingredientLoad,
                    selectedIngredient = updatedIngredient
                )
            }

            is Fail -> {
                // A failure is logged and stored in ingredientLoad, replacing the earlier Loading
                // so the screen can show it.
                Timber.tagged("RecipeDetailsViewModel").e(ingredientLoad.error) {
                    "Failed to load ingredient details for ingredient: $ingredient"
                }
                state.copy(ingredientLoad = ingredientLoad)
            }

            else -> state
        }
    }
}
