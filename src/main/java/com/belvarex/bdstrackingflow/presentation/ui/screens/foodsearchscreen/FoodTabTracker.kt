/*
 * Adapts the sheet's three-argument track callback into a call to onTrackAction, tagged as a
 * conversion from the food tab. It produces the same call as the inline onTrackClicked in
 * FoodItemDetailsSheetContent. The caller's query, analytics list and state holders are captured
 * by reference, not copied.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SearchAction
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SelectedTab
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.model.search.SearchAnalytic
import java.util.Date

/**
 * The date and time-of-day arguments are dropped, so only foodItem is forwarded; no remember is
 * used, so each call returns a fresh lambda.
 */
private fun FoodTabTracker(
    viewModel: TrackingViewModel,
    searchQuery: TextFieldState,
    searchAnalytics: MutableList<SearchAnalytic>,
    analyticsSessionState: MutableState<AnalyticsSession<AnalyticsSession.Type.Search.Event>>,
    editedRecipeState: MutableState<Recipe?>,
    isBottomSheetDismissedState: MutableState<Boolean>,
): (FoodItemUiModel, Date, TimeOfDay) -> Unit = { foodItem, _, _ ->
    onTrackAction(
        viewModel = viewModel,
        searchQuery = searchQuery,
        searchAnalytics = searchAnalytics,
        analyticsSessionState = analyticsSessionState,
        editedRecipeState = editedRecipeState,
        isBottomSheetDismissedState = isBottomSheetDismissedState,
        foodItem = foodItem,
        selectedTab = SelectedTab.FOOD_TAB,
        searchAction = SearchAction.CONVERSION,
    )
}
