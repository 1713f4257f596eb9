/*
 * Shows the details of one recipe ingredient and leaves the screen once doneIngredientAction
 * becomes Success. Details are drawn only when an ingredient is present and selectedIngredient has
 * loaded. Add, edit and remove dispatch Actions to RecipeDetailsViewModel and log an analytics
 * event. Manual back and the Success effect both clear the selection, pop the back stack and call
 * searchIngredients with persistedQuery.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.IngredientDetails

class IngredientDetailsContent(
	private val ingredient: FoodItemUiModel?,
	private val doneIngredientAction: Async<DoneIngredientAction>,
	private val selectedIngredient: Async<IngredientDataLoad>,
	private val isGlpState: androidx.compose.runtime.State<Boolean>,
	private val viewModel: RecipeDetailsViewModel,
	private val analytics: Analytics,
	private val navController: NavHostController?,
	private val persistedQuery: String
) {

	@Composable
	operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

		if (ingredient != null) {
			// Only Success renders anything. Uninitialized, Loading and Fail leave the screen
			// empty, and so does a null ingredient.
			when (selectedIngredient) {
				is Success -> {
					// Invoking selectedIngredient() on a Success returns the loaded
					// IngredientDataLoad, so each field here comes from the same loaded value.
					IngredientDetails(
						servingsUiModel = selectedIngredient().servingsUiModel,
						nutritionUiModel = selectedIngredient().nutritionUiModel,
						foodItemUiModel = ingredient,
						bdsGlp1FoodInfoListUiModel = if (isGlpState.value) {
							selectedIngredient().bdsGlp1FoodInfoListUiModel
						} else null,
						isEditMode = backStackEntry.arguments?.getBoolean("editMode")
							?: false,
						onAddIngredient = { quantity, portion, note ->
							viewModel.dispatch(
								Action.AddIngredient(
									foodItemUiModel = ingredient,
									selectedPortionAmount = quantity,
									selectedPortion = portion,
									selectedQuantityConsumed = note
								)
							)
							IngredientsAnalytics.trackIngredientAdded(analytics = analytics)
						},
						onEditIngredient = { quantity, portion, note ->
							viewModel.dispatch(
								Action.UpdateIngredientServing(
									foodItemUiModel = ingredient,
									selectedPortionAmount = quantity,
									selectedPortion = portion,
									selectedQuantityConsumed = note
								)
							)
							IngredientsAnalytics.trackIngredientUpdate(analytics = analytics)
						},
						onRemoveIngredient = {
							viewModel.dispatch(Action.RemoveIngredient)
							IngredientsAnalytics.trackIngredientRemoved(analytics = analytics)
						},
						onBackNavigation = {
							IngredientsAnalytics.trackIngredientDetailBackNavigationTap(
								analytics = analytics
							)
							viewModel.dispatch(Action.UpdateSelectedIngredient(null))
							if (navController == null) {
								navController?.popBackStack()
							} else {
								NavigationController.popBackStack(navController)
							}

							searchIngredients(viewModel, persistedQuery)
						}
					)
				}
				else -> {
					// NO-OP
				}
			}
		}

		// Keyed on doneIngredientAction, so the effect restarts only when that value changes. A
		// recomposition with an equal value does not repeat the pop.
		LaunchedEffect(key1 = doneIngredientAction) {
			if (doneIngredientAction is Success) {
				// The selection is cleared before the pop. The search with persistedQuery runs
				// after it, matching the order used by manual back.
				viewModel.dispatch(Action.UpdateSelectedIngredient(null))
				if (navController == null) {
					navController?.popBackStack()
				} else {
					NavigationController.popBackStack(navController)
				}

				searchIngredients(viewModel, persistedQuery)
			}
		}

	}

}
