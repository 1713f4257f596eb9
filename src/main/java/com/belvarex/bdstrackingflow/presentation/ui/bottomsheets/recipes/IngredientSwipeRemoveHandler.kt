/*
 * Handles an ingredient that has been swiped away. It first records the swipe in analytics, then
 * asks the recipe details view model to remove the ingredient by dispatching an action that
 * carries the swiped item.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.analytics.RecipeDetailsAnalytics
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel

internal class IngredientSwipeRemoveHandler(private val analytics: RecipeDetailsAnalytics,
                           private val viewModel: RecipeDetailsViewModel) : (FoodItemUiModel) -> Unit {

    override fun invoke(it: FoodItemUiModel) {
        analytics.trackIngredientSwipedToRemoveAction()
        viewModel.dispatch(Action.SwipeToRemoveIngredient(it))
    }
}
