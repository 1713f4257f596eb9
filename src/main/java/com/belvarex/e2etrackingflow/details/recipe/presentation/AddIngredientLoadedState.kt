package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.recipe.domain.RecipeItemDetails

/**
 * Rebuilds nutrition facts, ingredients and the family program tracker list from the updated
 * recipe, then marks the add as done.
 */
internal fun addIngredientLoadedState(
    currentLoadState: DataLoad,
    viewModel: RecipeDetailsViewModel,
    recipeItemDetails: RecipeItemDetails
): State.() -> State = {
    copy(
        load = Success(
            currentLoadState.copy(
                nutritionFacts = viewModel.recipeServingsUiModelMapper(recipeItemDetails),
                ingredients = viewModel.ingredientsUiModelMapper(recipeItemDetails),
                familyProgramTrackerUiModelList = viewModel.bdsGlp1FoodInfoListUiModelMapper(
                    recipeItemDetails
                )
            )
        ),
        addIngredientAction = Success(DoneIngredientAction)
    )
}
