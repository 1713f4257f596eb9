/*
 * Handles picking an ingredient: stores it as the selected ingredient in the recipe details view
 * model, then navigates to the SelectedIngredient screen for the captured recipe.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.pointsestimation.recipe.data.RecipeId

internal class RecipePointsEstimatorSelectIngredient(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val onNavigate: (nextDestination: RecipePointsEstimatorNavDestination, popUpTo: RecipePointsEstimatorNavDestination?) -> Unit,
    private val recipeId: String,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(selectedIngredient: FoodItemUiModel) {
        // Dispatched before navigating, so the selection is handed to the view model before the
        // destination screen is requested.
        recipeDetailsViewModel.dispatch(
            Action.UpdateSelectedIngredient(
                foodItemUiModel = selectedIngredient,
            ),
        )
        // editMode is always false here; the raw recipeId String is wrapped in RecipeId, and
        // popUpTo is null.
        onNavigate(
            RecipePointsEstimatorNavDestination.SelectedIngredient(recipeId = RecipeId(recipeId), editMode = false),
            null,
        )
    }
}
