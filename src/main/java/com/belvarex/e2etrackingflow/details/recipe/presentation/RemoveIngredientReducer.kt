/*
 * Rebuilds the recipe data after an ingredient is removed: the view model's mappers regenerate the
 * servings, ingredients and bdsGlp1FoodInfoListUiModel from recipeItemDetails, and the results go
 * into a copy of crtLoad.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

internal class RemoveIngredientReducer(
    private val crtLoad: DataLoad,
    private val model: RecipeDetailsViewModel,
    private val recipeItemDetails: RecipeItemDetails,
) : (State) -> State {

    override operator fun invoke(setState: State): State {
        val currentState = setState
        val resultState =
            crtLoad.copy(
                servingsUiModel = model.recipeServingsUiModelMapper(recipeItemDetails),
                ingredientsUiModel = model.ingredientsUiModelMapper(recipeItemDetails),
                bdsGlp1FoodInfoListUiModel = model.bdsGlp1FoodInfoListUiModelMapper(recipeItemDetails),
            )
        // Any other fields come from crtLoad as captured at construction, not from the state
        // passed in; load and doneIngredientAction are set in one copy.
        return currentState.copy(load = Success(resultState), doneIngredientAction = Success(DoneIngredientAction))
    }
}
