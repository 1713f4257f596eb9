/*
 * Handles the quick-track action on a recipe-tab item. It always sends the immediate-tracked
 * analytics event and a RECIPE_TAB CONVERSION search action, then dispatches Action.Track. Unlike
 * FoodTabTrackAction there is no PlateIQ branch, so a PlateIQ session still goes through Track
 * rather than PlateIQAdd.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableState
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.e2etrackingflow.analytics.FoodSearchAnalytics
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.presentation.Action
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SearchAction
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SelectedTab
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.model.search.SearchAnalytic

private class RecipeTabTrackAction(
    private val foodSearchAnalytics: FoodSearchAnalytics,
    private val selectedTimeOfDay: TimeOfDay,
    private val viewModel: TrackingViewModel,
    private val isPlateIqFlow: Boolean,
    private val searchAnalytics: List<SearchAnalytic>,
    private val analyticsSessionState: MutableState<AnalyticsSession<AnalyticsSession.Type.Search.Event>>
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        // Both analytics calls come before the dispatch and run on every invocation.
        foodSearchAnalytics.trackImmediateTrackedFood(foodItemUiModel, selectedTimeOfDay)
        trackSearchAction(
            searchAnalytics = searchAnalytics,
            analyticsSessionState = analyticsSessionState,
            foodItemUiModel = foodItemUiModel,
            action = SearchAction.CONVERSION,
            selectedTab = SelectedTab.RECIPE_TAB
        )
        // isPlateIqFlow is forwarded as given, so here it can be true, while FoodTabTrackAction
        // only ever sends false.
        viewModel.dispatch(
            Action.Track(
                foodItem = foodItemUiModel,
                isPlateIQFlow = isPlateIqFlow
            )
        )
    }
}
