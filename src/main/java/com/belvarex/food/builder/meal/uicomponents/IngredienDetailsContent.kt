/*
 * Registers two meal-builder navigation destinations: an ingredient search and add screen, and an
 * ingredient detail screen, both driven by a State snapshot and by actions sent to
 * MealDetailsViewModel. On the search screen, choosing or scanning an item dispatches it to the
 * view model and opens the detail screen in non-edit mode, while quick add dispatches and reports
 * the item to the caller at once. The detail screen draws only when a meal item is selected and
 * its ingredient data has loaded, and a saved serving goes through updateIngredientServing to the
 * caller. A successful done action clears the selection, pops back and reruns the persisted
 * search.
 */
package com.belvarex.food.builder.meal.uicomponents

import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import com.airbnb.mvrx.Success
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.AddIngredientsScreen
import com.belvarex.e2etrackingflow.details.common.ui.IngredientDetails
import com.belvarex.e2etrackingflow.details.common.ui.Screen
import com.belvarex.e2etrackingflow.details.common.ui.pickers.calculatePoints
import com.belvarex.e2etrackingflow.details.meal.presentation.Action
import com.belvarex.e2etrackingflow.details.meal.presentation.DoneIngredientAction
import com.belvarex.e2etrackingflow.details.meal.presentation.MealDetailsViewModel
import com.belvarex.e2etrackingflow.details.meal.presentation.State
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDataLoad
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein

/**
 * Registers the add-ingredients and ingredient-details destinations of the meal builder,
 * wiring their UI actions to the view model and navigation.
 */
fun NavGraphBuilder.ingredientDetailsContent(
    mealContentState: State,
    analytics: Analytics,
    isGlp: Boolean,
    isShowBarcodeScannerIcon: Boolean,
    viewModel: MealDetailsViewModel,
    navController: NavController,
    onMealItemAdded: (FoodItemUiModel) -> Unit,
    onMealItemRemoved: (FoodItemUiModel) -> Unit,
) {
    // These values are read once, each time this builder runs, and the destination lambdas below
    // use these captured values instead of reading mealContentState again.
    val mealItem = mealContentState.selectedMealItem
    val ingredients = mealContentState.ingredients
    val searchResultsTitle = mealContentState.searchResultsTitle
    val isLoading = mealContentState.isLoading
    val persistedQuery = mealContentState.ingredientSearchQuery
    val doneIngredientAction = mealContentState.doneIngredientAction
    val selectedIngredient = mealContentState.ingredientLoad

    composable(
        route = Screen.AddIngredientsScreen.route,
        arguments = listOf(navArgument("isMealCreation") {
            // The argument is declared Boolean, and an absent value is read as false when the
            // destination opens.
            type = NavType.BoolType
        })
    ) { backStackEntry ->
        val isMealCreation = backStackEntry.arguments?.getBoolean("isMealCreation") ?: false
        // Search, load-more and popular-ingredient callbacks only dispatch actions, and their
        // results come back through ingredients, searchResultsTitle and isLoading in a later
        // state.
        AddIngredientsScreen(
            onCrossClick = {
                viewModel.dispatch(com.belvarex.e2etrackingflow.details.meal.presentation.Action.ResetSearchResults)
                navController.popBackStack()
            },
            onItemSelected = { foodItemUiModel ->
                viewModel.dispatch(com.belvarex.e2etrackingflow.details.meal.presentation.Action.UpdateSelectedMealItem(foodItemUiModel))
                navController.navigate(Screen.IngredientDetailsScreen.getRouteWithArgument(false))
            },
            onQuickAdd = {
                viewModel.dispatch(com.belvarex.e2etrackingflow.details.meal.presentation.Action.AddIngredientQuick(it))
                onMealItemAdded(it)
            },
            updateIngredientSearchQuery = { updatedQuery ->
                searchIngredients(viewModel, updatedQuery)
            },
            getYourPopularIngredients = { viewModel.dispatch(com.belvarex.e2etrackingflow.details.meal.presentation.Action.GetPopularIngredients) },
            loadMoreIngredients = { query ->
                viewModel.dispatch(
                    Action.LoadMoreIngredients(
                        query
                    )
                )
            },
            loadMoreYourPopularIngredients = { viewModel.dispatch(Action.LoadMorePopularIngredients) },
            handleEmptyState = { viewModel.dispatch(Action.GetPopularIngredients) },
            ingredientsData = ingredients,
            searchType = searchResultsTitle,
            isLoading = isLoading,
            isGlp1Subscribed = isGlp,
            isShowBarcodeScannerIcon = isShowBarcodeScannerIcon,
            isMealCreation = isMealCreation,
            onScannedItemClick = { scannedItemData ->
                viewModel.dispatch(Action.LoadScannedItem(scannedItemData))
                navController.navigate(Screen.IngredientDetailsScreen.getRouteWithArgument(false))
            }
        )
    }

    // The detail route carries an editMode flag, and both the select and scan paths above navigate
    // with false.
    composable(
        route = Screen.IngredientDetailsScreen.route,
        arguments = listOf(navArgument("editMode") { type = NavType.BoolType })
    ) { backStack ->
        mealItem?.let {
            val ingredientsDataLoaded = selectedIngredient
            // Nothing is drawn unless ingredientLoad is Success, so while loading or after a
            // failure the destination stays blank, though the LaunchedEffect below still runs.
            if (ingredientsDataLoaded is Success<IngredientDataLoad>) {
                val isEditMode = backStack.arguments?.getBoolean("editMode") ?: false
                IngredientDetails(
                    isLoading = false,
                    foodItemUiModel = it,
                    servingsUiModel = ingredientsDataLoaded().servingsUiModel,
                    nutritionUiModel = ingredientsDataLoaded().nutritionUiModel,
                    glp1Data = with(ingredientsDataLoaded) {
                        // GLP-1 food info is passed only when isGlp is true, and otherwise the
                        // screen gets null.
                        if (isGlp) {
                            ingredientsDataLoaded().bdsGlp1FoodInfoListUiModel
                        } else null
                    },
                    isEditMode = isEditMode,
                    updateFavoriteServing = {
                            servingCount, portion, note ->
                        updateIngredientServing(onMealItemAdded, it, navController, servingCount, portion, note)
                    },
                    onEditClick = {
                            servingCount, portion, note ->
                        updateIngredientServing(onMealItemAdded, it, navController, servingCount, portion, note)
                    },
                    onDeleteClick = {
                        onMealItemRemoved(it)
                        navController.popBackStack()
                    },
                    handleBackNavigation = {
                        navController.popBackStack()
                        searchIngredients(viewModel, persistedQuery)
                    }
                )
            }
        }

        // The effect restarts whenever doneIngredientAction changes, and acts only when it is
        // Success.
        LaunchedEffect(doneIngredientAction) {
            if (doneIngredientAction is Success<DoneIngredientAction>) {
                // The selected item is cleared before popping back to the search screen, and the
                // search is re-dispatched with persistedQuery so results match the query used
                // before the detail screen.
                viewModel.dispatch(com.belvarex.e2etrackingflow.details.meal.presentation.Action.UpdateSelectedMealItem(null))
                navController.popBackStack()
                searchIngredients(viewModel, persistedQuery)
            }
        }
    }
}

/**
 * Copies the selected ingredient with values scaled to the chosen serving count, hands the copy to
 * onMealItemAdded, then pops one destination. For example, a portion with proteinPerServing 4 and
 * servings 1.5 gives Protein(6.0), and both quantity and selectedServings become 1.5.
 */
private fun updateIngredientServing(
    onMealItemAdded: (FoodItemUiModel) -> Unit,
    selectedIngredient: FoodItemUiModel,
    navController: NavController,
    servings: Float,
    portion: Portion,
    note: String
) {
    // Points come from calculatePoints with the portion's per-serving points and the serving
    // count, rather than from a plain multiplication here.
    val points = calculatePoints(portion.pointsPerServing, servings)
    // A portion with no displayName gives an empty serving name.
    val servingName = portion.displayName ?: ""
    val protein = Protein(portion.proteinPerServing() * servings)
    // Produce is scaled the same way as protein, from the portion's GLP-1 servings per serving.
    val produce = Produce(portion.glp1ServingsPerServing() * servings)
    onMealItemAdded(
        selectedIngredient.copy(
            quantity = servings,
            points = points,
            servingsDisplayName = servingName,
            servingSizeId = portion.id,
            note = note,
            selectedServings = servings,
            protein = protein,
            produce = produce,
        )
    )
    // The pop comes after the callback, so the caller gets the updated item before the detail
    // screen leaves the back stack.
    navController.popBackStack()
}

private fun searchIngredients(
    viewModel: MealDetailsViewModel,
    query: String
) {
    // The search box, the back handler and the done effect all send their searches through this
    // one action.
    viewModel.dispatch(Action.SearchIngredients(query))
}
