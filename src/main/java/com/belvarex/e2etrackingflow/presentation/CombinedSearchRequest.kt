/*
 * Runs one cancellable page of a combined food and recipe search and merges it into the state. It
 * cancels any earlier searchJob, records analytics, then stores a suspend block run through
 * executeOf as the new searchJob. That block updates the view model's _shouldLoadMore and
 * _nextPage paging fields, may clear results first, and appends the new page to the current lists.
 */
package com.belvarex.e2etrackingflow.presentation

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.e2etrackingflow.domain.FoodSearchTab
import java.util.concurrent.CancellationException

internal class CombinedSearchRequest(
    private val viewModel: TrackingViewModel,
    private val page: Int,
    private val query: String,
    private val isLoadMore: Boolean,
    private val resetList: Boolean,
) : (State) -> Unit {
    override fun invoke(state: State) {
        // Only one search runs at a time; otherwise an older query's page could finish later and
        // be appended to the newer query's lists.
        viewModel.searchJob?.cancel(
            CancellationException("TrackingViewModel: Canceling existing request")
        )

        // Track search started on first page.
        if (page == 0) {
            viewModel.foodSearchAnalytics.trackSearchStarted(query = query)
        }

        viewModel.searchJob = with(viewModel) {
            suspend {
                // Any index other than this literal goes to the personalized search and is passed
                // through; the literal itself uses the plain segmented search.
                val result = if (state.segmentedSearchPersonalizationIndex != "cmx_v4") {
                    viewModel.searchFoodsUseCase.getSearchResultsWithSegmentedSearchPersonalization(
                        query = query,
                        page = page,
                        searchIndex = state.segmentedSearchPersonalizationIndex,
                    )
                } else {
                    viewModel.searchFoodsUseCase.getSegmentedSearchResult(query = query, page = page)
                }

                if (!isLoadMore) {
                    viewModel.trackSearchBarSubmitted(query = query, result = result)
                }

                // Track search results shown for currently selected tab (Foods or Recipes).
                viewModel.foodSearchAnalytics.trackSearchResultsShown(
                    query = query,
                    page = page,
                    itemsCount = if (state.selectedTab == FoodSearchTab.FOODS) {
                        result.foodAndMeals.size
                    } else {
                        result.recipes.size
                    },
                )

                // Whether more pages exist is judged from the food results alone, so recipe counts
                // never drive paging.
                viewModel._shouldLoadMore = viewModel.getMoreItemsAvailable(items = result.foodAndMeals)
                if (resetList) {
                    viewModel._nextPage = 0
                    viewModel.setStateOf {
                        copy(
                            foodAndMealResults = Uninitialized,
                            recipeResults = Uninitialized,
                            analytics = Uninitialized
                        )
                    }
                }

                // Re-read the state instead of using the captured one, so that after a reset the
                // lists being appended to start empty rather than from old results.
                val currentState = viewModel.awaitState()
                // The new page is appended to the existing results. For example, 20 held plus 10
                // fetched gives 30, which is also the size passed to the analytics computation.
                val itemResults =
                    (currentState.foodAndMealResults() ?: emptyList()) + viewModel.searchToFoodItems(result.foodAndMeals)
                val recipeResults =
                    (currentState.recipeResults() ?: emptyList()) + viewModel.searchToFoodItems(result.recipes)
                val analytics = viewModel.computeAnalyticsState(
                    state = currentState,
                    result = result,
                    allFoodSearchItemsSize = itemResults.size,
                    allRecipesItemsSize = recipeResults.size
                )
                // The page counter advances only when more items are expected, so after a reset it
                // goes from 0 to 1.
                if (viewModel._shouldLoadMore) {
                    viewModel._nextPage += 1
                }
                // In the reducer below, Success writes all three fields, using a default
                // AnalyticsState when analytics is null. Loading keeps the values retained from
                // searchResult, so the lists stay visible. Any other result leaves the state
                // unchanged.
                SearchItemUiModel(
                    foodItems = itemResults,
                    recipeItems = recipeResults,
                    analytics = analytics,
                )
            }.executeOf(retainValue = State::searchResult) { async ->
                when (async) {
                    is Success -> copy(
                        foodAndMealResults = Success(async().foodItems),
                        recipeResults = Success(async().recipeItems),
                        analytics = Success(async().analytics ?: AnalyticsState()),
                    )

                    is Loading -> copy(
                        foodAndMealResults = Loading(async()?.foodItems),
                        recipeResults = Loading(async()?.recipeItems),
                        analytics = Loading(async()?.analytics)
                    )

                    else -> this
                }
            }
        }
    }
}
