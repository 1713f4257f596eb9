/*
 * Picks one of two meal detail layouts by the MEAL_CREATION_BDS feature flag. It wires the chosen
 * layout to the view model, the navigation controller and the caller's callbacks. Both layouts
 * receive the same data and the same view model callbacks. They differ in the handlers for adding
 * an ingredient and opening one, which come from separate classes per layout, and in whether a
 * close handler is taken. The flag is checked on each composition, and fresh handler objects are
 * built every time.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.feature.FoodFeature
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.auth.isEnabled
import java.util.Date

/**
 * Holds inputs only and keeps no state of its own. MealDetailsScreenContent creates a new instance
 * on every composition.
 */
internal class MealDetailsSheetContent(
    private val onCloseIconClicked: (() -> Unit)?,
    private val modifier: Modifier,
    private val foodItem: FoodItemUiModel,
    private val isMyFood: Boolean,
    private val hasRemoveButton: Boolean,
    private val selectedTimeOfDay: TimeOfDay,
    private val selectedDate: Date,
    private val viewModel: MealDetailsViewModel,
    private val onTrackClicked: (FoodItemUiModel, Date, TimeOfDay) -> Unit,
    private val onDeleteDone: (FoodItemUiModel) -> Unit,
    private val onRemovedItemDone: () -> Unit,
    private val showMealTimeDateSelector: State<Boolean>,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke() {
        // A null onCloseIconClicked is replaced below by an empty lambda, so the close icon then
        // does nothing. The non-flagged layout has no close handler at all.
        if (isEnabled(FoodFeature.MEAL_CREATION_BDS)) {
            // Only this layout takes a close handler. The date selection shows as for saved foods.
            BDSMealDetails(
                modifier = modifier,
                // data
                foodItem = foodItem,
                isMyFood = isMyFood,
                isSavedFood = showMealTimeDateSelector.value,
                hasRemoveButton = hasRemoveButton,
                selectedTimeOfDay = selectedTimeOfDay,
                selectedDate = selectedDate,
                // handle events from the screen
                onAddClicked = OpenAddIngredientsFromBds(navController),
                onCloseIconClicked = onCloseIconClicked ?: {},
                onItemClicked = OpenIngredientDetailsFromBds(viewModel, navController),
                viewModel = viewModel,
                // handle events from the viewmodel
                onTrackClicked = onTrackClicked,
                onDeleteDone = onDeleteDone,
                onRemovedItemDone = onRemovedItemDone
            )
        } else {
            // showMealTimeDateSelector.value is read during composition. A change to that state
            // therefore recomposes this content, and the layout gets the new isSavedFood value.
            MealDetails(
                modifier = modifier,
                // data
                foodItem = foodItem,
                isMyFood = isMyFood,
                isSavedFood = showMealTimeDateSelector.value,
                hasRemoveButton = hasRemoveButton,
                selectedTimeOfDay = selectedTimeOfDay,
                selectedDate = selectedDate,
                // handle events from the screen
                onAddClicked = OpenAddIngredientsFromMeal(navController),
                viewModel = viewModel,
                // handle events from the viewmodel
                onTrackClicked = onTrackClicked,
                onDeleteDone = onDeleteDone,
                onRemovedItemDone = onRemovedItemDone,
                onItemClicked = OpenIngredientDetailsFromMeal(viewModel, navController),
            )
        }
    }
}
