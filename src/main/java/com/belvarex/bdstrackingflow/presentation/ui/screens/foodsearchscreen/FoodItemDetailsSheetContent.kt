/*
 * Renders the food details bottom sheet and connects its callbacks to the screen's shared state. A
 * track click goes to onTrackAction, tagged as a FOOD_TAB conversion, and the date and time of day
 * sent by the sheet are ignored. Closing the sheet sets the dismissed flag to true. The selected
 * date is read from updateTimeOfDay.value during composition, so the sheet recomposes when that
 * state changes.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.BDSFoodDetailsBottomSheetContent
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SearchAction
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SelectedTab
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.model.search.SearchAnalytic
import java.util.Date

/**
 * isPlateIQFlow and selectedTimeOfDay pass straight to the sheet; the query, analytics list,
 * session and edited-recipe state are only forwarded to onTrackAction.
 */
@Composable
private fun FoodItemDetailsSheetContent(
    foodItem: FoodItemUiModel,
    selectedTimeOfDay: TimeOfDay,
    viewModel: TrackingViewModel,
    isPlateIQFlow: Boolean,
    updateTimeOfDay: State<UpdateTimeOfDay>,
    isBottomSheetDismissedState: MutableState<Boolean>,
    searchQuery: TextFieldState,
    searchAnalytics: MutableList<SearchAnalytic>,
    analyticsSessionState: MutableState<AnalyticsSession<AnalyticsSession.Type.Search.Event>>,
    editedRecipeState: MutableState<Recipe?>
) {
    // The onTrackClicked lambda matches the one FoodTabTracker returns, but it tracks the
    // trackingFoodItem handed back by the sheet rather than the foodItem parameter.
    BDSFoodDetailsBottomSheetContent(
        foodItem = foodItem,
        selectedTimeOfDay = selectedTimeOfDay,
        onTrackClicked = { trackingFoodItem: FoodItemUiModel, _: Date, _: TimeOfDay ->
            onTrackAction(
                viewModel = viewModel,
                searchQuery = searchQuery,
                searchAnalytics = searchAnalytics,
                analyticsSessionState = analyticsSessionState,
                editedRecipeState = editedRecipeState,
                isBottomSheetDismissedState = isBottomSheetDismissedState,
                foodItem = trackingFoodItem,
                selectedTab = SelectedTab.FOOD_TAB,
                searchAction = SearchAction.CONVERSION,
            )
        },
        onCloseSheet = remember {
            {
                // remember has no key, so this close lambda keeps the first
                // isBottomSheetDismissedState it captured for as long as this call stays in the
                // composition.
                isBottomSheetDismissedState.value = true
            }
        },
        selectedDate = updateTimeOfDay.value.selectedDate,
        isPlateIQFlow = isPlateIQFlow,
    )
}
