/*
 * Connects the shared add-ingredients search screen to the recipe details view model. Each screen
 * event becomes a handler object or lambda that dispatches an action to the model, and some also
 * navigate through the nav controller.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.AddIngredientsScreen
import com.belvarex.e2etrackingflow.details.common.ui.Screen

/**
 * The recipe's add-ingredients destination: the search screen over the popular ingredients or the
 * search results, wired to the recipe details view model (select, quick add, load more, scan, back).
 */
@Composable
fun AddIngredientsRoute(
    ingredients: List<FoodItemUiModel>,
    @StringRes title: Int,
    isLoading: Boolean,
    isGlpState: Boolean,
    onIngredientsQueryChanged: (String) -> Unit,
    navController: NavHostController,
    model: RecipeDetailsViewModel,
) {
    // The handler objects are built anew on every recomposition. A scanned barcode first
    // dispatches LoadScannedItem with its arguments, then navigates to the ingredient details
    // route with the argument false. That route's content depends on the view model having that
    // load started.
    AddIngredientsScreen(
        onBackPressed = ResetSearchAndGoBack(model, navController),
        onItemClicked = SelectIngredientForSearch(model, navController),
        onPlusIconClicked = AddIngredientQuick(model),
        onQueryChanged = onIngredientsQueryChanged,
        onStart = ReloadPopularIngredients(model),
        onLoadMoreSearchResults = LoadMoreIngredients(model),
        onLoadMorePopularIngredient = LoadMorePopularIngredients(model),
        onClearQuery = { model.dispatch(Action.ResetSearchResults) },
        ingredients = ingredients,
        searchResultsTitle = title,
        isLoading = isLoading,
        isGlp = isGlpState,
        onBarcodeScanned = { arguments ->
            model.dispatch(Action.LoadScannedItem(arguments))
            navController.navigate(Screen.IngredientDetailsScreen.getRouteWithArgument(false))
        },
    )
}
