/*
 * Handles a food item swiped away by first recording an analytics event, then asking the view
 * model to remove the ingredient.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.meal.analytics.MealDetailsAnalytics

internal class SwipeToRemoveHandler(
    private val analytics: MealDetailsAnalytics,
    private val viewModel: MealDetailsViewModel,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        // Tracking runs before the dispatch, so the event is recorded even if the removal fails.
        analytics.trackFoodSwipedToRemoveAction()

        viewModel.dispatch(
            action = Action.SwipeToRemoveIngredient(foodItemUiModel),
        )
    }
}
