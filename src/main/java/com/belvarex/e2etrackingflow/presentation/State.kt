/*
 * Holds the immutable screen state for the food search and tracking flow as Mavericks state, with
 * each asynchronous operation kept as an Async value. The foods-and-meals search and the recipe
 * search are stored separately, then merged into derived flags and one searchResult. Updates come
 * from copying the data class, which recomputes every derived value.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.bdstrackingflow.presentation.Event
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.details.common.models.TrackedYesterdayUiModel
import com.belvarex.e2etrackingflow.domain.FoodSearchTab
import com.belvarex.food.common.model.TimeOfDay

/**
 * Every field has a default, so State() is the starting state before any search or tracking has
 * begun.
 */
data class State(
    val queryText: String = "",
    val recentFoods: LoadRecentFoods = LoadRecentFoods(),
    val foodAndMealResults: Async<List<FoodItemUiModel>> = Uninitialized,
    val recipeResults: Async<List<FoodItemUiModel>> = Uninitialized,
    val trackedYesterday: Async<TrackedYesterdayUiModel> = Uninitialized,
    val showRecents: Boolean = true,
    val isScannedFoodItem: Boolean = false,
    val removedItem: Async<Unit> = Uninitialized,
    val updateTimeOfDay: UpdateTimeOfDay = UpdateTimeOfDay(),
    val userSelectedDateAndTime: UserSelectedDateAndTime = UserSelectedDateAndTime(),
    val trackedMealTime: TimeOfDay = TimeOfDay.UNKNOWN,
    val scannedItem: FoodItemUiModel? = null,
    val justTrackedItem: Async<FoodItemUiModel> = Uninitialized,
    val justTrackedItemList: Async<List<FoodItemUiModel>> = Uninitialized,
    val justTrackedYesterdayItems: Async<TrackedYesterdayUiModel> = Uninitialized,
    val isQuickAddItemTracked: Boolean = false,
    val snackBar: Async<SnackBarState> = Uninitialized,
    val segmentedSearchPersonalizationIndex: String = "default",
    val selectedTab: FoodSearchTab = FoodSearchTab.FOODS,
    val analytics: Async<AnalyticsState?> = Uninitialized,
    val isFoodSearchContentVisible: Boolean = false,
    val event: Event? = null,
    val onSuccessClose: Boolean = false,
    val isPlateIQFlow: Boolean = false
) : MavericksState {

    /**
     * Computed once per instance, so a copy() with new results refreshes it; true while either
     * search is in flight.
     */
    val searchResultsLoading: Boolean =
        foodAndMealResults is Loading ||
            recipeResults is Loading

    /**
     * A failure in either search sets this flag, even if the other search succeeded.
     */
    val searchResultsError: Boolean =
        foodAndMealResults is Fail ||
            recipeResults is Fail

    /**
     * Stays true until both searches have started, for example when only the recipe search has
     * begun.
     */
    val searchResultsUninitialized: Boolean =
        foodAndMealResults is Uninitialized ||
            recipeResults is Uninitialized

    // Combined result: success only when both searches succeeded, loading once both have started
    val searchResult: Async<SearchItemUiModel>
        get() {
            // invoke() returns the value held by each Async, and a null list becomes empty, so the
            // model always carries lists.
            val searchResultUiModel = SearchItemUiModel(
                foodItems = foodAndMealResults.invoke().orEmpty(),
                recipeItems = recipeResults.invoke().orEmpty(),
                analytics = analytics.invoke()
            )
            return when {
                foodAndMealResults is Success && recipeResults is Success -> {
                    Success(searchResultUiModel)
                }

                // Also reached when a search is Fail, so a failed food search with successful
                // recipes gives Loading with only recipe items.
                foodAndMealResults !is Uninitialized && recipeResults !is Uninitialized -> {
                    Loading(searchResultUiModel)
                }

                else -> Uninitialized
            }
        }
}
