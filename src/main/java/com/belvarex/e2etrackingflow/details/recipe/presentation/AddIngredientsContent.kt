/*
 * Renders the recipe flow's add-ingredients screen by passing the constructor's list, title,
 * loading flag and GLP state into AddIngredientsScreen and connecting its callbacks to
 * RecipeDetailsViewModel and the navigation controller. Each callback dispatches an Action, opens
 * a Screen route, or does both. When it does both, the dispatch is issued before the navigation
 * call. The list, title and loading flag are fixed when the object is built. The GLP flag is read
 * from a Compose State on every composition, so only that value can change without a new instance.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.AddIngredientsScreen
import com.belvarex.e2etrackingflow.details.common.ui.Screen

class AddIngredientsContent(
	private val ingredients: List<FoodItemUiModel>,
	private val searchResultsTitle: Int,
	private val isLoading: Boolean,
	private val isGlpState: androidx.compose.runtime.State<Boolean>,
	private val viewModel: RecipeDetailsViewModel,
	private val navController: NavHostController
) {
	
	/**
	 * Called as a destination body: scope and backStackEntry are accepted but not read.
	 */
	@Composable
	operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

		// Reading the State value during composition subscribes this call to it, so toggling the
		// flag recomposes the screen with the new isGlpEnabled.
		val isGlp = isGlpState.value

		AddIngredientsScreen(
			onAddIngredientsSearchInputChanges = {
				viewModel.dispatch(Action.UpdateAddIngredientsSearchQuery(navController.context, it))
			},
			onBackNavigation = {
				if (navController == null) {
					navController?.popBackStack()
				} else {
					// On back, the pop goes through the static NavigationController helper, and
					// the search results are then reset by dispatching an empty list.
					NavigationController.popBackStack(navController)
				}
				viewModel.dispatch(Action.UpdateSearchResults(emptyList()))
			},
			onFavoriteClicked = { frequentlyLoggedIngredient ->
				viewModel.dispatch(
					Action.OpenIngredientDetails(
						frequentlyLoggedIngredient, true
					)
				)
			},
			onRecentItemClicked = { recentIngredient ->
				viewModel.dispatch(Action.OpenIngredientDetails(recentIngredient, true))
			},
			onAddIngredientsClicked = { ingredientToAdd ->

				if (viewModel.shouldUpdateRecipeIngredient(ingredientToAdd)){
					// Only ingredients that shouldUpdateRecipeIngredient approves are stored as
					// selected and open the details route. For any other ingredient the tap does
					// nothing.
					viewModel.dispatch(Action.UpdateSelectedIngredient(ingredientToAdd))

					if (navController == null) {
						navController?.navigate(Screen.IngredientDetailsScreen.route)
					} else {
						NavigationController.navigate(
							navController,
							Screen.IngredientDetailsScreen.route
						)
					}
				}

			},
			onCreateIngredientClick = {
				viewModel.dispatch(Action.LoadRecipeCuration)
				if (navController == null) {
					navController?.navigate(Screen.RecipeCurationScreen.route)
				} else {
					// Recipe curation loading is dispatched before the curation route is opened.
					NavigationController.navigate(navController, Screen.RecipeCurationScreen.route)
				}
			},
			onScannerClicked = {
				if (navController == null) {
					navController?.navigate(Screen.AddFoodScannerScreen.route)
				} else {
					NavigationController.navigate(
						navController,
						Screen.AddFoodScannerScreen.route
					)
				}
			},
			ingredientsSection = ingredients,
			searchResultsTitle = searchResultsTitle,
			isLoading = isLoading,
			isGlpEnabled = isGlp,
			toastData = ToastData(
				message = stringResource(
					id = R.string.add_ingredient_toast_message
				),
				toastType = ToastType.Success
			),
			onScannedPortionSelected = { arguments ->
				viewModel.dispatch(Action.LoadScannedItem(arguments))
				if (navController == null) {
					navController?.navigate(
						Screen.IngredientDetailsScreen.getRouteWithArgument(false)
					)
				} else {
					// A chosen scanned portion first dispatches LoadScannedItem with its
					// arguments, then opens the details route built with a false argument.
					NavigationController.navigate(
						navController,
						Screen.IngredientDetailsScreen.getRouteWithArgument(false)
					)
				}
			}
		)
	}

}
