package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SearchAction
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SelectedTab
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

/**
 * Composable lambda for food item click/tracking action.
 *
 * @param isPlateIQFlow Whether this is a PlateIQ flow
 * @param viewModel The TrackingViewModel instance
 * @param isBottomSheetDismissed MutableState for bottom sheet dismissal
 * @param searchQuery Current search query
 * @param searchAnalytics Search analytics configuration
 * @param analyticsSession MutableState for analytics session
 * @param editedRecipe MutableState for edited recipe
 * @return A composable lambda that tracks food item selection
 */
@Composable
internal fun FoodItemClickAction(
    isPlateIQFlow: Boolean,
    viewModel: TrackingViewModel,
    isBottomSheetDismissed: MutableState<Boolean>,
    searchQuery: androidx.compose.foundation.text.input.TextFieldState,
    searchAnalytics: List<com.belvarex.foundation.model.search.SearchAnalytic>?,
    analyticsSession: MutableState<
        com.belvarex.analytics.AnalyticsSession<
            com.belvarex.analytics.AnalyticsSession.Type.Search.Event,
        >,
    >,
    editedRecipe: MutableState<Recipe?>,
): (FoodItemUiModel, Date, TimeOfDay) -> Unit =
    remember(
        isPlateIQFlow,
        viewModel,
        isBottomSheetDismissed,
        searchQuery,
        searchAnalytics,
        analyticsSession,
        editedRecipe,
    ) {
        { foodItemModel, _, selectedTimeOfDay ->
            if (isPlateIQFlow) {
                // The PlateIQ path only dispatches the add and closes the sheet. It skips the
                // search tracking and analytics handling of the other branch.
                viewModel.dispatch(Action.PlateIQAdd(foodItemModel))
                // Dismissal is set after the dispatch, so the item is queued before the sheet
                // closes.
                isBottomSheetDismissed.value = true
            } else {
                // Unlike the recipe track action, this path passes the selected time of day
                // through and reports the food tab. The date argument is ignored in both branches.
                viewModel.foodSearchContentOnTrackAction(
                    searchQuery = searchQuery,
                    searchAnalytics = searchAnalytics,
                    analyticsSession = analyticsSession,
                    editedRecipe = editedRecipe,
                    isBottomSheetDismissed = isBottomSheetDismissed,
                    foodItemModel = foodItemModel,
                    action = SearchAction.CONVERSION,
                    selectedTab = SelectedTab.FOOD_TAB,
                    selectedTimeOfDay = selectedTimeOfDay,
                )
            }
        }
    }
