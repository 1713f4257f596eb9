/*
 * Handles the quick-track action on a food-tab item, branching on whether the screen runs in the
 * PlateIQ flow. In that flow the item is only dispatched as Action.PlateIQAdd, with no analytics.
 * Otherwise two analytics events are sent and then Action.Track is dispatched to the view model.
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

private class FoodTabTrackAction(
    private val isPlateIqFlow: Boolean,
    private val viewModel: TrackingViewModel,
    private val foodSearchAnalytics: FoodSearchAnalytics,
    private val selectedTimeOfDay: TimeOfDay,
    private val searchAnalytics: List<SearchAnalytic>,
    private val analyticsSessionState: MutableState<AnalyticsSession<AnalyticsSession.Type.Search.Event>>
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        // The PlateIQ branch skips both analytics calls. RecipeTabTrackAction has no such branch.
        if (isPlateIqFlow) {
            viewModel.dispatch(
                Action.PlateIQAdd(
                    foodItemUiModel
                )
            )
        } else {
            foodSearchAnalytics.trackImmediateTrackedFood(foodItemUiModel, selectedTimeOfDay)
            // Reported as CONVERSION, as opposed to the CLICK sent when the item is opened.
            trackSearchAction(
                searchAnalytics = searchAnalytics,
                analyticsSessionState = analyticsSessionState,
                foodItemUiModel = foodItemUiModel,
                action = SearchAction.CONVERSION,
                selectedTab = SelectedTab.FOOD_TAB
            )
            // isPlateIqFlow is always false inside this branch, so Track always carries false
            // here.
            viewModel.dispatch(
                Action.Track(
                    foodItem = foodItemUiModel,
                    isPlateIQFlow = isPlateIqFlow
                )
            )
        }
    }
}
