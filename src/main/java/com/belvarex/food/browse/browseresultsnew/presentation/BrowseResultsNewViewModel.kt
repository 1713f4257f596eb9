/*
 * Drives a Mavericks screen that lists browse results for either a restaurant or a smart-point
 * category, paging through them and, for restaurants, showing recently tracked foods. Actions
 * enter through handleAction, which marks the state as loading and routes Load, LoadCategoryItems
 * or ApplyFilter. Load and ApplyFilter end up in handleLoadCategoryItems, which fetches a page in
 * a coroutine via execute and merges it into the state through getNewState. The private
 * nextPaginationData field is shared between the fetch functions, which write it, and the paging
 * and canLoadMore logic, which read it, so a page's offset is stored before its Success reducer
 * runs.
 */
package com.belvarex.food.browse.browseresultsnew.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.food.FoodSingleton
import com.belvarex.food.app.FoodFeature
import com.belvarex.food.browse.RestaurantsPaginationHelper
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryBaseItem
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryRestaurantItem
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategorySmartPointItem
import com.belvarex.food.browse.browseresults.data.BrowseResultsQueryParamsCreator
import com.belvarex.food.browse.browseresults.domain.usecase.BrowseResultsUseCase
import com.belvarex.food.browse.browseresults.presentation.Action
import com.belvarex.food.browse.browseresults.presentation.model.BrowseResultsFoodUiModel
import com.belvarex.food.browse.browseresults.presentation.model.SearchResultsUiModel
import com.belvarex.food.browse.browseresults.presentation.model.getFilterPills
import com.belvarex.food.browse.browseresults.presentation.model.toBrowseUiModel
import com.belvarex.food.common.ResourceProvider
import com.belvarex.food.common.util.autoCanceledJob
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.search.model.BrowseFoodResult
import com.belvarex.search.util.GenericSearchPaginationData
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class BrowseResultsNewViewModel(
    private val resultsUseCase: BrowseResultsUseCase,
    private val paginationHelper: RestaurantsPaginationHelper,
    private val resourceProvider: ResourceProvider
) : BaseViewModel<Action, BrowseResultsNewState>(BrowseResultsNewState()) {

    /**
     * Offset for the next page, null until the first page returns; it is computed from the last
     * page and the offset used to fetch it.
     */
    private var nextPaginationData: GenericSearchPaginationData.Offset? = null
    private var recentFoodsJob by autoCanceledJob()

    override fun handleAction(action: Action) {
        // Every action turns on the loading flag first, so ApplyFilter sets it once here and again
        // when it dispatches Load.
        setIsLoading()
        when (action) {
            is Action.Load -> handleLoad(action)
            is Action.LoadCategoryItems -> handleLoadCategoryItems(action)
            is Action.ApplyFilter -> handleApplyFilter(action)
        }
    }

    private fun setIsLoading() {
        setState { copy(isLoading = true) }
    }


    private fun handleLoad(action: Action.Load) {
        // The guide is taken only when the feature is enabled and the item is a restaurant;
        // smart-point items and a disabled feature both leave it null.
        val browseCategoryBaseItem = action.browseCategoryBaseItem
        setState {
            copy(browseCategoryBaseItem = browseCategoryBaseItem,
                screenModel = screenModel.copy(guide = if (isEnabled(FoodFeature.WTE_MENU_CONNECTION))
                    (browseCategoryBaseItem as? BrowseCategoryRestaurantItem)?.result?.guide
                else null),
                isLoading = true)
        }
        // A fresh Load always replaces the list and restarts paging from the helper's initial
        // offset.
        loadInitialItems(action.rawQuery)
    }


    private fun shouldShowRecentFoods(item: BrowseCategoryBaseItem?) =
        item is BrowseCategoryRestaurantItem

    /**
     * Loads the recently tracked foods of the restaurant and keeps them in the screen model
     */
    private fun fetchRecentFoods(
        rawQuery: String?,
        browseCategoryBaseItem: BrowseCategoryRestaurantItem
    ) {
        // Cancelling the previous job stops an older query's collector from overwriting recent
        // foods after a new search starts.
        recentFoodsJob?.cancel()
        recentFoodsJob = viewModelScope.launch {
            // The flow is built inside the coroutine because it suspends to read the current
            // filter.
            val recentFoodsFlow = getRecentFoodsFlow(browseCategoryBaseItem, rawQuery)
            launch {
                recentFoodsFlow.collectLatest {
                    setRecentFoods(it, rawQuery)
                }
            }
        }
    }

    private suspend fun getRecentFoodsFlow(
        item: BrowseCategoryRestaurantItem,
        rawQuery: String?
    ): SharedFlow<List<BrowseFoodResult>> {
        // The request reuses the brand id, query and points range of the main list, so recent
        // foods follow the active filter.
        val state = awaitState()
        val params = BrowseResultsQueryParamsCreator.createForRestaurant(item.result.brandId,
                GenericSearchPaginationData.Offset(0, 10), rawQuery.orEmpty(), state.filter?.actualPointsRange)
        return resultsUseCase.getRecentlyTrackedFood(params)
            .catch { emit(emptyList()) }
            .shareIn(viewModelScope, SharingStarted.Lazily)
    }

    /**
     * We want to grab just the top five results (from this 10-results base we grabbed
     * lately) for the model separate from the food items
     */
    private fun setRecentFoods(recentFoods: List<BrowseFoodResult>, rawQuery: String?) {
        setState {
            copy(screenModel = screenModel.copy(
                recentFoods = recentFoods.reversed().take(5).map {
                    it.toBrowseUiModel(resourceProvider, rawQuery.orEmpty())
                }.toImmutableList()
            ))
        }
    }

    private fun loadInitialItems(rawQuery: String?) {
        // true is the shouldReplace flag, discarding accumulated results and the stored next
        // offset.
        handleLoadCategoryItems(Action.LoadCategoryItems(true, rawQuery.orEmpty()))
    }

    private fun handleLoadCategoryItems(action: Action.LoadCategoryItems) {
        // Reading state through withState lets pending setState calls, such as a new filter or
        // category item, apply before the item type and filter are checked.
        withState { state ->
            val currentPaginationData = nextPaginationData.takeUnless { action.shouldReplace }
                ?: paginationHelper.createLoadOffsetPagingData()

            // The category item type picks the backend: smart-point items and everything else,
            // which is cast to a restaurant item.
            suspend {
                if (state.browseCategoryBaseItem is BrowseCategorySmartPointItem) {
                    retrieveSmartPointItems(currentPaginationData, action.rawQuery)
                } else {
                    retrieveRestaurantItems(currentPaginationData, action.rawQuery)
                }
            }.execute(
                retainValue = BrowseResultsNewState::foodResultItems,
                reducer = { newRestaurantItemsResult: Async<SearchResultsUiModel> ->
                    getNewState(this, action, newRestaurantItemsResult)
                }
            )

            // Show recently tracked foods if we are viewing a restaurant
            val item = state.browseCategoryBaseItem
            // Recent foods are fetched only on a replacing load of a restaurant, not on every
            // next-page request.
            if (shouldShowRecentFoods(item) && action.shouldReplace)
                fetchRecentFoods(action.rawQuery, item as BrowseCategoryRestaurantItem)
        }
    }

    private suspend fun retrieveSmartPointItems(
        paginationData: GenericSearchPaginationData.Offset,
        rawQuery: String?
    ): SearchResultsUiModel {
        val state = awaitState()

        val params = BrowseResultsQueryParamsCreator.createForSmartPoint(
            (state.browseCategoryBaseItem as BrowseCategorySmartPointItem).smartPointResId,
            paginationData,
            rawQuery.orEmpty())

        // Get smart points results
        val results = resultsUseCase.getBrowsePointsItems(params)
        // The next offset is derived from the unfiltered results, so paging advances past hits
        // dropped by the points filter below.
        nextPaginationData =
            paginationHelper.getNextOffsetPaginationData(results, paginationData)
        // Hits without points are removed; a null hits list stays null.
        val resultsWithPoints = results.copy(hits = results.hits?.filter { it.points != null })

        // Turn into Result Models
        return SearchResultsUiModel(resultsWithPoints)
    }

    private suspend fun retrieveRestaurantItems(
        paginationData: GenericSearchPaginationData.Offset,
        rawQuery: String?
    ): SearchResultsUiModel {
        val state = awaitState()

        val params = BrowseResultsQueryParamsCreator.createForRestaurant(
            (state.browseCategoryBaseItem as BrowseCategoryRestaurantItem).result.brandId,
            paginationData,
            rawQuery.orEmpty(), state.filter?.actualPointsRange)
        return resultsUseCase.getBrowseResultsRestaurantItems(params).let {
            // Stored before returning so that canLoadMore in the Success reducer already sees this
            // page's next offset.
            nextPaginationData =
                paginationHelper.getNextOffsetPaginationData(it.searchResult, paginationData)

            SearchResultsUiModel(it.searchResult)
        }
    }

    private fun getNewState(
        currentState: BrowseResultsNewState,
        action: Action.LoadCategoryItems,
        newSearchResult: Async<SearchResultsUiModel>
    ): BrowseResultsNewState = with(currentState) {
        // No filter means no pills; a filter maps to its pill list.
        val filterPills = filter?.let {   it.getFilterPills(resourceProvider) } ?: emptyList()
        val updatedFoodItems = cumulateFoodItems(currentState, newSearchResult, action)
        // Loading only raises the flag; Fail and Uninitialized clear it and keep the existing
        // items and screen model untouched.
        val newState = when (newSearchResult) {
            is Loading -> copy(isLoading = true)
            is Success -> copy(
                searchQuery = action.rawQuery.orEmpty(),
                foodResultItems = newSearchResult,
                screenModel = screenModel.copy(
                    searchResults = updatedFoodItems.toImmutableList(),
                    filterPills = filterPills.toImmutableList(),
                    canLoadMore = canLoadMore(newSearchResult()),
                    searchQuery = action.rawQuery.orEmpty()
                ),
                isLoading = false,
                emptyState = computeNextEmptyState(updatedFoodItems)
            )
            else -> copy(isLoading = false)
        }
        newState
    }

    private fun canLoadMore(newFoodResultItems: SearchResultsUiModel): Boolean {
        val totalNumberOfResults = newFoodResultItems.results.nbHits
        // A missing next offset counts as 0; e.g. next offset 20 with nbHits 45 allows more, while
        // 60 with 45 does not.
        return (nextPaginationData?.offset ?: 0) < totalNumberOfResults
    }

    private fun cumulateFoodItems(
        state: BrowseResultsNewState,
        newRestaurantItemsResult: Async<SearchResultsUiModel>,
        action: Action.LoadCategoryItems
    ): List<BrowseResultsFoodUiModel> {
        // Non-success results leave the current list as is, so a failed page keeps what is shown.
        if (newRestaurantItemsResult !is Success) return state.screenModel.searchResults
        val newRestaurantItems =
            newRestaurantItemsResult().results.hits?.map {
                it.toBrowseUiModel(resourceProvider, action.rawQuery)
            } ?: emptyList()

        // Replacing loads drop the old items entirely, e.g. after a new query or filter.
        if (action.shouldReplace) return newRestaurantItems

        val currentItems = state.screenModel.searchResults
        // Filter out items that might be duplicates
        return currentItems + (newRestaurantItems - currentItems.toSet())
    }

    private fun handleApplyFilter(action: Action.ApplyFilter) {
        // The filter is written first so that the following withState, and the retrieve functions
        // that read state.filter, see the new value.
        setState { copy(filter = action.filter) }
        withState { state ->
            dispatch(Action.Load(state.browseCategoryBaseItem!!, action.rawQuery ?: ""))
        }
    }

    companion object : MavericksViewModelFactory<BrowseResultsNewViewModel, BrowseResultsNewState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: BrowseResultsNewState
        ): BrowseResultsNewViewModel {
            // Dependencies come from the food component tied to the hosting activity.
            val component = FoodSingleton.getComponent(viewModelContext.activity)
            return BrowseResultsNewViewModel(
                component.plusBrowseResultsSubComponent().browseResultsUseCase(),
                component.restaurantsPaginationHelper(),
                ResourceProvider(viewModelContext.app())
            )
        }
    }
}
