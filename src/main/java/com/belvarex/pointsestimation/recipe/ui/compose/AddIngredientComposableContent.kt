/*
 * Shows the add-ingredient search screen for one navigation destination and connects its events to
 * two view models and the navigation callback. It reads the loading flag and the ingredient list
 * from the recipe details view model, plus a flow flag that decides the screen's isGlp mode. It
 * reads the recipe id from the back-stack entry's arguments. Every screen callback is its own
 * callable object built here, except clearing the query, which dispatches ResetSearchResults
 * inline. Because the class implements the composable function type, an instance can be passed
 * wherever a destination content lambda is expected.
 */
package com.belvarex.pointsestimation.recipe.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.airbnb.mvrx.compose.collectAsState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.ui.AddIngredientsScreen
import com.belvarex.e2etrackingflow.details.recipe.presentation.Action
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsViewModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.State
import com.belvarex.pointsestimation.recipe.data.RecipeId
import com.belvarex.pointsestimation.recipe.ui.RecipePointsEstimatorViewModel

/**
 * The view models and the navigation callback are fixed at construction. Only the back-stack entry
 * and the collected state change between invocations.
 */
internal class AddIngredientComposableContent(
    private val recipeDetailsViewModel: RecipeDetailsViewModel,
    private val viewmodel: RecipePointsEstimatorViewModel,
    private val onNavigate: (RecipePointsEstimatorNavDestination?, RecipePointsEstimatorNavDestination?) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {


        // This is kept as a State object rather than delegated with by, so its value is read
        // through .value when passed as isGlp.
        val isGlpFlow = recipeDetailsViewModel.isGlpFlow.collectAsState()
        // Selecting one property of the state means this read only triggers recomposition when
        // isLoading changes.
        val loading by recipeDetailsViewModel.collectAsState(State::isLoading)
        val ingredients by recipeDetailsViewModel.collectAsState(State::ingredients)
        val navArguments = navBackStackEntry.arguments

        // If the arguments bundle is missing or has no "recipeId" key, both fallbacks give
        // RecipeId(""), so this screen never throws on a missing id.
        val recipeId = RecipeId(navArguments?.getString("recipeId", "") ?: "")

        // The callback objects are rebuilt on every recomposition. Only item selection receives
        // the recipe id, as its raw string value.
        AddIngredientsScreen(
            modifier = Modifier,
            onBackPressed = RecipePointsEstimatorResetSearch(recipeDetailsViewModel, onNavigate),
            onItemClicked = RecipePointsEstimatorSelectIngredient(recipeDetailsViewModel, onNavigate, recipeId.value),
            onPlusIconClicked = RecipePointsEstimatorAddIngredient(viewmodel),
            onQueryChanged = RecipePointsEstimatorSearchIngredients(recipeDetailsViewModel),
            onStart = RecipePointsEstimatorLoadPopularIngredients(recipeDetailsViewModel),
            onLoadMoreSearchResults = RecipePointsEstimatorLoadMoreIngredients(recipeDetailsViewModel),
            onLoadMorePopularIngredient = RecipePointsEstimatorLoadMorePopularIngredients(recipeDetailsViewModel),
            onClearQuery = { recipeDetailsViewModel.dispatch(Action.ResetSearchResults) },
            ingredients = ingredients,
            searchResultsTitle = R.string.food_search_results_title,
            isLoading = loading,
            isGlp = isGlpFlow.value,
            onBarcodeScanned = RecipePointsEstimatorLoadScannedItem(recipeDetailsViewModel),
            toastData = ToastData(
                message = "${`$InternalALPlugin`.getStringCompose(R.string.add_ingredient_toast_message)}",
                toastType = ToastType.Success
            ),
        )
    }
}
