/*
 * Shares the recipe by building a TrackedItem from its id, source type and the current
 * display-name state. It logs the share, then dispatches ShareRecipe with that item.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import androidx.compose.runtime.MutableState

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.food.common.model.TrackedItem

internal class RecipeShareAction(
    private val foodItem: FoodItemUiModel,
    private val analytics: RecipeDetailsAnalytics,
    private val viewModel: RecipeDetailsViewModel,
    private val displayName: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        // The name is read from the mutable state at call time rather than from foodItem; the id
        // is passed through as is, even when null, while analytics receives an empty string for a
        // null id.
        val recipeToSerialize = TrackedItem(
            displayName = displayName.value,
            id = foodItem.id,
            sourceType = foodItem.sourceType
        )
        analytics.trackShareRecipe(foodItem.id.orEmpty())
        viewModel.dispatch(Action.ShareRecipe(recipeToSerialize))
    }
}
