/*
 * Shows the grocery list inside its host activity by tinting the status bar, getting the
 * activity-scoped view model and storing it on the host. It then dispatches the ingredient and
 * recipe loads and draws the screen from that same view model.
 */
package com.belvarex.food.mealplanning.grocerylist.presentation.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.belvarex.food.mealplanning.grocerylist.presentation.Action
import com.belvarex.food.mealplanning.grocerylist.presentation.State
import com.belvarex.food.mealplanning.grocerylist.presentation.components.suggestedRecipesColors
import com.belvarex.food.mealplanning.grocerylist.presentation.screens.GroceryListScreen
import com.belvarex.food.mealplanning.grocerylist.presentation.viewmodel.GroceryListViewModel
import com.belvarex.theme.WWTheme

// Compose content of GroceryListActivity: binds the activity-scoped view model and loads the list once.
internal class GroceryListActivityContent(private val host: GroceryListActivity) {
    @Composable
    operator fun invoke() {
        rememberSystemUiController().setStatusBarColor(WWTheme.suggestedRecipesColors.headerBgColor)
        val activityViewModel = mavericksActivityViewModel<GroceryListViewModel, State>()
        // This runs on every recomposition, and the effect and screen below read the view model
        // through host, so it must come first.
        host.viewModel = activityViewModel
        // Keyed on Unit, so it runs once on entering composition and is not relaunched on
        // recomposition.
        LaunchedEffect(key1 = Unit) {
            host.viewModel.dispatch(Action.LoadIngredients)
            // LoadRecipes is built with its default arguments.
            host.viewModel.dispatch(Action.LoadRecipes())
        }
        GroceryListScreen(viewModel = host.viewModel)
    }
}
