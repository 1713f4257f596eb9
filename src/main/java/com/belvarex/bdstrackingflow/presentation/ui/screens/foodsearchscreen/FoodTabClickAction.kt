/*
 * Handles a tap on an item in the food tab of the search results. It keeps all the screen state it
 * needs as constructor fields, so it can be passed around as a plain (FoodItemUiModel) -> Unit
 * callback. Each tap first records analytics in a fixed order: the search action, then the food
 * item click, then the food/recipe click summary. It then hands the item and the whole UI state to
 * clickedOnFoodItem. The Compose state holders are supplied by the caller, and this class only
 * forwards them.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.e2etrackingflow.analytics.FoodSearchAnalytics
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.FoodType
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.e2etrackingflow.presentation.AnalyticsState
import com.belvarex.e2etrackingflow.presentation.TrackingViewModel
import com.belvarex.e2etrackingflow.presentation.UpdateTimeOfDay
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SearchAction
import com.belvarex.e2etrackingflow.presentation.ui.search.analytics.SelectedTab
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.model.search.SearchAnalytic
import com.belvarex.functional.isNotNull

/**
 * The field set is the same as RecipeTabClickAction's, in a different order. The two classes
 * differ only in the tab they report and in the extra trackFoodItemClicked call below.
 */
private class FoodTabClickAction(
    private val analyticsState: AnalyticsState,
    private val foodSearchAnalytics: FoodSearchAnalytics,
    private val searchAnalytics: List<SearchAnalytic>,
    private val analyticsSessionState: MutableState<AnalyticsSession<AnalyticsSession.Type.Search.Event>>,
    private val foodResults: List<FoodItemUiModel>,
    private val recipeResults: List<FoodItemUiModel>,
    private val searchQuery: TextFieldState,
    private val tabIndexState: MutableIntState,
    private val focusManager: FocusManager,
    private val foodContent: FoodContent,
    private val isBottomSheetDismissedState: MutableState<Boolean>,
    private val foodItemTypeState: MutableState<FoodType>,
    private val context: Context,
    private val updateTimeOfDay: State<UpdateTimeOfDay>,
    private val selectedTimeOfDay: TimeOfDay,
    private val isPlateIqFlow: Boolean,
    private val viewModel: TrackingViewModel,
    private val editedRecipeState: MutableState<Recipe?>,
    private val originRecipeItemState: MutableState<FoodItemUiModel?>,
    private val analytics: Analytics
) : (FoodItemUiModel) -> Unit {
    override fun invoke(foodItemUiModel: FoodItemUiModel) {
        // The CLICK search action, tagged FOOD_TAB, is sent only when analyticsState passes
        // isNotNull. The calls after it run on every tap.
        if (analyticsState.isNotNull()) {
            trackSearchAction(
                searchAnalytics = searchAnalytics,
                analyticsSessionState = analyticsSessionState,
                foodItemUiModel = foodItemUiModel,
                action = SearchAction.CLICK,
                selectedTab = SelectedTab.FOOD_TAB
            )
        }

        // Reports the clicked item's sourceType and id. Only the food tab sends this event.
        foodSearchAnalytics.trackFoodItemClicked(
            type = foodItemUiModel.sourceType,
            id = foodItemUiModel.id,
        )

        // Receives both result lists, the live query and the tab index, not the tapped item.
        trackFoodRecipeItemClick(
            foodResults = foodResults,
            recipeResults = recipeResults,
            foodSearchAnalytics = foodSearchAnalytics,
            searchQuery = searchQuery,
            tabIndexState = tabIndexState
        )
        // Runs last, after all analytics. The item and every piece of UI state (focus, bottom
        // sheet, food type, recipe edit states) are handed on here.
        clickedOnFoodItem(
            focusManager = focusManager,
            foodContent = foodContent,
            isBottomSheetDismissedState = isBottomSheetDismissedState,
            foodItemTypeState = foodItemTypeState,
            context = context,
            updateTimeOfDay = updateTimeOfDay,
            selectedTimeOfDay = selectedTimeOfDay,
            isPlateIqFlow = isPlateIqFlow,
            viewModel = viewModel,
            searchQuery = searchQuery,
            searchAnalytics = searchAnalytics,
            analyticsSessionState = analyticsSessionState,
            editedRecipeState = editedRecipeState,
            originRecipeItemState = originRecipeItemState,
            analytics = analytics,
            foodItemUiModel = foodItemUiModel,
        )
    }
}
