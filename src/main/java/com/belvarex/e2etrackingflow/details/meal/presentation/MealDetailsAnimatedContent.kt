/*
 * Draws the ingredient search screen inside an analytics screen scope and routes its user events
 * to MealDetailsViewModel and the nav controller. Data comes in through the constructor, and
 * `invoke` is the composable entry point. Most callbacks are handler objects built from the view
 * model, and some also take the nav controller. Clearing the query dispatches ResetSearchResults.
 * A scanned barcode first dispatches LoadScannedItem and then opens the ingredient details route
 * with editMode set to false, so the details screen opens after the load has been requested.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.screen
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.AddIngredientsScreen
import com.belvarex.e2etrackingflow.details.common.ui.Screen

/**
 * The list, title, and loading flag are fixed values, so new data needs a new instance. isGlpState
 * is a State, and reading `.value` during composition picks up later changes.
 */
class MealDetailsAnimatedContent(
    private val analytics: Analytics,
    private val ingredients: List<FoodItemUiModel>,
    private val searchResultsTitle: Int,
    private val isLoading: Boolean,
    private val isGlpState: State<Boolean>,
    private val viewModel: MealDetailsViewModel,
    private val navController: NavHostController
) {
    /**
     * As an operator, `invoke` lets an instance be called like a composable function. Its
     * parameters match those that a navigation destination's content receives.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // All of the search UI is composed as the body of this analytics screen call, tagged with
        // the ingredient search screen name.
        analytics.screen(
            name = IngredientsAnalytics.ingredientSearchScreenName
        ) {
            // The search screen's events go to the view model through the package's handlers.
            AddIngredientsScreen(
                onBackPressed = ResetSearchAndPopBack(viewModel, navController),
                onItemClicked = OpenIngredientDetailsFromSearch(viewModel, navController),
                onPlusIconClicked = AddIngredientQuickFromSearch(viewModel),
                onQueryChanged = SearchIngredientsFromSearch(viewModel),
                onStart = LoadPopularIngredients(viewModel),
                onLoadMoreSearchResults = LoadMoreIngredientsFromSearch(viewModel),
                onLoadMorePopularIngredient = LoadMorePopularIngredients(viewModel),
                onClearQuery = { viewModel.dispatch(Action.ResetSearchResults) },
                ingredients = ingredients,
                searchResultsTitle = searchResultsTitle,
                isLoading = isLoading,
                isGlp = isGlpState.value,
                onBarcodeScanned = { arguments ->
                    viewModel.dispatch(Action.LoadScannedItem(arguments))
                    navController.navigate(route = Screen.IngredientDetailsScreen.getRouteWithArgument(editMode = false))
                }
            )
        }
    }
}
