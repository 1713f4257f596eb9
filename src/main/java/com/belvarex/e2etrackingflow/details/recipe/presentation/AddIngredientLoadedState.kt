/*
 * Builds a state reducer for after an ingredient is added: it marks the recipe load as succeeded
 * with remapped data and sets the done-ingredient action.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

/**
 * Only servings, ingredients and GLP-1 food info are recomputed from recipeItemDetails through the
 * view model's mappers; every other field of currentLoadState carries over.
 */
internal fun addIngredientLoadedState(
    currentLoadState: DataLoad,
    viewModel: RecipeDetailsViewModel,
    recipeItemDetails: RecipeItemDetails
): State.() -> State = {
    copy(
        load = Success(
            currentLoadState.copy(
                servingsUiModel = viewModel.recipeServingsUiModelMapper(recipeItemDetails),
                ingredientsUiModel = viewModel.ingredientsUiModelMapper(recipeItemDetails),
                bdsGlp1FoodInfoListUiModel = viewModel.bdsGlp1FoodInfoListUiModelMapper(
                    recipeItemDetails
                )
            )
        ),
        doneIngredientAction = Success(DoneIngredientAction)
    )
}
