package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.Composable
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
 * Composable lambda for recipe tracking action.
 */
@Composable
internal fun FoodItemTrackAction(
    viewModel: TrackingViewModel,
    searchQuery: androidx.compose.foundation.text.input.TextFieldState,
    searchAnalytics: List<SearchAnalytic>?,
    analyticsSession: MutableState<AnalyticsSession<AnalyticsSession.Type.Search.Event>>,
    editedRecipe: MutableState<Recipe?>,
    isBottomSheetDismissed: MutableState<Boolean>,
): (
    FoodItemUiModel,
    Date,
    TimeOfDay,
) -> Unit =
    { foodItemModel, _, _ ->
        onTrackAction(
            viewModel = viewModel,
            searchQuery = searchQuery,
            searchAnalytics = searchAnalytics.orEmpty(),
            analyticsSessionState = analyticsSession,
            editedRecipeState = editedRecipe,
            isBottomSheetDismissedState = isBottomSheetDismissed,
            foodItem = foodItemModel,
            searchAction = SearchAction.CONVERSION,
            selectedTab = SelectedTab.RECIPE_TAB,
        )
    }
