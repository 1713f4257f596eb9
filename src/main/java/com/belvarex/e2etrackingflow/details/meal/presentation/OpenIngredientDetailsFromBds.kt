/*
 * Opens ingredient details from the flagged meal layout. It first dispatches the tapped item to
 * the view model as the selected meal item. It then navigates to the details route built with
 * true, the same argument the other meal layout uses. The selection is always dispatched before
 * navigation starts.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.Screen

internal class OpenIngredientDetailsFromBds(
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
