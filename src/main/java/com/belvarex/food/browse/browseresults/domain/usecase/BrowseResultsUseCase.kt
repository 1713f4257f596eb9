/*
 * Serves browse results from the repository and keeps a list of recently tracked foods current by
 * reloading it whenever a food-tracked event arrives.
 */
package com.belvarex.food.browse.browseresults.domain.usecase

import com.belvarex.food.browse.browseresults.data.BrowseResultsQueryParams
import com.belvarex.food.browse.browseresults.data.BrowseResultsRepository
import com.belvarex.food.browse.browseresults.domain.model.BrowseResultsUseCaseResult
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.myday.data.RecentTrackedFoodsEventsProvider
import com.belvarex.search.model.BrowseFoodResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class BrowseResultsUseCase(
    val repository: BrowseResultsRepository, private val recentTrackedFoodsEventsProvider: RecentTrackedFoodsEventsProvider
) {

    /**
     * Returns the repository's points results directly, without the wrapper used for restaurant
     * results.
     */
    suspend fun getBrowsePointsItems(bundle: BrowseResultsQueryParams): SearchResults<BrowseFoodResult> =
        repository.getBrowsePointsItems(bundle)

    /**
     * Passes the query params through unchanged and wraps the repository's restaurant results.
     */
    suspend fun getBrowseResultsRestaurantItems(bundle: BrowseResultsQueryParams) =
        BrowseResultsUseCaseResult(repository.getBrowseResultsRestaurantItems(bundle))

    /**
     * The onStart emission sits below onEach, so the first load starts without delay. Each later
     * event waits 300 ms, and mapLatest cancels an unfinished repository call when a newer event
     * reaches it. A null recentTrackedFoods becomes an empty list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun getRecentlyTrackedFood(bundle: BrowseResultsQueryParams): Flow<List<BrowseFoodResult>> =
        recentTrackedFoodsEventsProvider.observeFoodTracked().onEach {
            //by experiment the timeout of 300 milliseconds seems to perform the best regarding the result delay
            //and not loading twice
            delay(300)
        }.onStart { emit(Unit) }.mapLatest { repository.getRecentlyTrackedFood(bundle).recentTrackedFoods ?: emptyList() }

}
