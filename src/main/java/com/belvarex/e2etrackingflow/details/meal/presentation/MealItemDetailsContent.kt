/*
 * Shows the selected meal item's details and returns to the search screen once an ingredient
 * change completes. IngredientDetails is drawn only when a meal item is set and its ingredient
 * data has loaded; in any other case this content draws nothing. Add, update and remove requests
 * go to MealDetailsViewModel as actions. A LaunchedEffect keyed on doneIngredientAction waits for
 * Success, then clears the selection, pops the back stack and re-runs the search with
 * persistedQuery. The back button runs the same three steps.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.ui.IngredientDetails
import com.belvarex.e2etrackingflow.details.recipe.presentation.IngredientDataLoad

/**
 * doneIngredientAction and selectedIngredient are Async values, so only their Success state
 * carries data. A null persistedQuery is replaced by an empty query when the search re-runs.
 */
class MealItemDetailsContent(
    private val mealItem: FoodItemUiModel?,
    private val doneIngredientAction: Async<DoneIngredientAction>,
    private val selectedIngredient: Async<IngredientDataLoad>,
    private val isGlpState: State<Boolean>,
    private val viewModel: MealDetailsViewModel,
    private val navController: NavHostController,
    private val persistedQuery: String?
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // A null mealItem, or a selectedIngredient that is Uninitialized, Loading or Fail, skips
        // the UI. GLP food info is passed only when isGlpState is true.
        mealItem?.let {
            (selectedIngredient as? Success)?.invoke()?.let { ingredientData ->
                val bdsGlp1FoodInfoListUiModel: BDSGlp1FoodInfoListUiModel? =
                    if (isGlpState.value) ingredientData.bdsGlp1FoodInfoListUiModel else null
                // isEdit is false when the arguments are null or the "editMode" key is missing.
                // Add and update send the captured meal item with the chosen serving size, portion
                // and note.
                IngredientDetails(
                    ingredient = it,
                    servingsUiModel = ingredientData.servingsUiModel,
                    nutritionUiModel = ingredientData.nutritionUiModel,
                    bdsGlp1FoodInfoListUiModel = bdsGlp1FoodInfoListUiModel,
                    isEdit = backStackEntry.arguments?.getBoolean("editMode")
                        ?: false,
                    onAddIngredient = { servingSize, portion, note ->
                        viewModel.dispatch(
                            Action.AddIngredient(
                                it,
                                servingSize,
                                portion,
                                note
                            )
                        )
                    },
                    onUpdateIngredient = { servingSize, portion, note ->
                        viewModel.dispatch(
                            Action.UpdateIngredientServing(
                                it,
                                servingSize,
                                portion,
                                note
                            )
                        )
                    },
                    onRemoveIngredient = {
                        viewModel.dispatch(Action.RemoveMealItem)
                    },
                    onBack = {
                        viewModel.dispatch(Action.UpdateSelectedMealItem(null))
                        navController.popBackStack()
                        viewModel.searchIngredients(persistedQuery ?: "")
                    }
                )
            }
        }

        // Keyed on doneIngredientAction, so the effect restarts only when a different Async value
        // arrives, not on every recomposition.
        LaunchedEffect(doneIngredientAction) {
            // Loading or Fail leaves the user on the details screen.
            if (doneIngredientAction is Success) {
                // The selection is cleared before popping, so the search screen does not keep a
                // stale selected item.
                viewModel.dispatch(Action.UpdateSelectedMealItem(null))
                navController.popBackStack()
                viewModel.searchIngredients(persistedQuery ?: "")
            }
        }
    }
}
