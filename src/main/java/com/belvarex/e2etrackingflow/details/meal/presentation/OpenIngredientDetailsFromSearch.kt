/*
 * Opens ingredient details from search results. Like the meal layouts, it dispatches the tapped
 * item as the selected meal item before navigating. It differs from them only in building the
 * details route with false instead of true.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen

internal class OpenIngredientDetailsFromSearch(
    private val viewModel: MealDetailsViewModel,
    private val navController: NavHostController,
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        viewModel.dispatch(Action.UpdateSelectedMealItem(foodItemUiModel))
        NavigationController.navigate(
            navController,
            Screen.IngredientDetailsScreen.getRouteWithArgument(false)
        )
    }
}
