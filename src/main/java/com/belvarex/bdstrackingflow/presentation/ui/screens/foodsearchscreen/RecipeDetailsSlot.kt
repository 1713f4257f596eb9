/*
 * Renders the recipe details sheet content for the recipe item held in originRecipeItem, and
 * renders nothing while it is null. The caller's MutableState holders are passed straight through,
 * so the sheet's track, edit and close callbacks all act on state the caller owns.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.recipe.presentation.RecipeDetailsContent
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.model.search.SearchAnalytic

/**
 * Recipe details bottom sheet content.
 */
@Composable
internal fun RecipeDetailsSlot(
    originRecipeItem: MutableState<FoodItemUiModel?>,
    selectedTimeOfDay: TimeOfDay,
    updateTimeOfDay: State<UpdateTimeOfDay>,
    viewModel: TrackingViewModel,
    searchQuery: androidx.compose.foundation.text.input.TextFieldState,
    searchAnalytics: List<SearchAnalytic>?,
    analyticsSession: MutableState<AnalyticsSession<AnalyticsSession.Type.Search.Event>>,
    editedRecipe: MutableState<Recipe?>,
    isBottomSheetDismissed: MutableState<Boolean>,
) {
    // Reading the value during composition makes this slot recompose whenever another item is
    // stored or the item is cleared.
    val recipeItemState = originRecipeItem.value
    recipeItemState?.let { currentItem ->
        val selectedDate = updateTimeOfDay.value.selectedDate
        // The returned lambda ignores the date and time of day it is given and always tracks a
        // conversion from the recipe tab, with null search analytics treated as an empty list.
        val onTrackAction =
            FoodItemTrackAction(
                viewModel = viewModel,
                searchQuery = searchQuery,
                searchAnalytics = searchAnalytics,
                analyticsSession = analyticsSession,
                editedRecipe = editedRecipe,
                isBottomSheetDismissed = isBottomSheetDismissed,
            )
        // editedRecipe is passed both as the value to show and, through RecipeEditedCallback, as
        // the place where edits are written, so every edit is routed back through the caller's
        // state.
        RecipeDetailsContent(
            foodItem = currentItem,
            selectedTimeOfDay = selectedTimeOfDay,
            selectedDate = selectedDate,
            onTrackClicked = onTrackAction,
            editedRecipe = editedRecipe.value,
            onRecipeEdited = RecipeEditedCallback(editedRecipe),
            onCloseIconClicked = DismissBottomSheetAction(isBottomSheetDismissed),
        )
    }
}
