/*
 * Handles a tap on the saved icon. It logs the favorite change to analytics, then dispatches
 * ToggleFavorite to the recipe details view model.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

internal class RecipeFavoriteAction(
    private val foodItem: FoodItemUiModel,
    private val analytics: RecipeDetailsAnalytics,
    private val viewModel: RecipeDetailsViewModel,
    private val isAddedToFav: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // The flag is the negation of the state read before the toggle is dispatched, so it
        // reports the state after the toggle; a null id or null source type is sent as an empty
        // string.
        analytics.trackSavedIconClickedAction(
            foodItem.id.orEmpty(),
            foodItem.sourceType?.name.orEmpty(),
            !isAddedToFav.value
        )
        viewModel.dispatch(Action.ToggleFavorite)
    }
}
