/*
 * Opens ingredient details from the non-flagged meal layout. The tapped item is dispatched as the
 * selected meal item first, then the app navigates to the details route built with true. This
 * matches the flagged layout's handler step for step.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen

internal class OpenIngredientDetailsFromMeal(
    private val viewModel: MealDetailsViewModel,
    private val navController: NavHostController,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        viewModel.dispatch(Action.UpdateSelectedMealItem(foodItemUiModel))
        NavigationController.navigate(
            navController,
            Screen.IngredientDetailsScreen.getRouteWithArgument(true)
        )
    }
}
