/*
 * Decides how restaurant search results are paged and builds the data for the next request. When
 * the plan is MAX_POINTS_SIMPLE and the 2022 restaurants feature is enabled, offset paging with 20
 * hits per request is used; otherwise page-number paging starting at page 0 is used. canLoadMore
 * re-reads the plan and flag on every call. The offset builders only fit offset mode and the page
 * builders only fit page mode.
 */
package com.belvarex.food.browse

import com.belvarex.food.app.FoodFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.adapter.PaginationType
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.model.BrowseFoodResult
import com.belvarex.search.util.GenericSearchPaginationData

class RestaurantsPaginationHelper(private val programPlanUseCase: ProgramPlanUseCase) {

    companion object {
        /**
         * Default number of hits per request in both offset and page mode.
         */
        const val NEW_PAGINATION_HITS_PER_PAGE = 20
    }

    fun getPaginationType(): PaginationType =
        when {
            // The value given to Offset is the page size that canLoadMore compares the hit count
            // against.
            isMaxpointsRestaurants() -> PaginationType.Offset(NEW_PAGINATION_HITS_PER_PAGE)
            else -> PaginationType.Page(0)
        }

    fun createLoadOffsetPagingData(
        hitsPerPage: Int = NEW_PAGINATION_HITS_PER_PAGE
    ) = GenericSearchPaginationData.Offset(
        offset = 0,
        hitsPerPage = hitsPerPage
    )

    fun createLoadPagePagingData() = GenericSearchPaginationData.Page(
        page = 0L,
        hitsPerPage = NEW_PAGINATION_HITS_PER_PAGE
    )

    /**
     * With the default previous data, its offset equals results.offset, so getNewOffset advances
     * by hitsPerPage.
     */
    fun getNextOffsetPaginationData(
        results: SearchResults<BrowseFoodResult>,
        previousPaginationData: GenericSearchPaginationData.Offset = GenericSearchPaginationData.Offset(
            offset = results.offset ?: 0,
            hitsPerPage = NEW_PAGINATION_HITS_PER_PAGE
        ),
        newHitsPerPage: Int = NEW_PAGINATION_HITS_PER_PAGE
    ): GenericSearchPaginationData.Offset {
        val newOffset = getNewOffset(results, previousPaginationData)
        return GenericSearchPaginationData.Offset(
            offset = newOffset,
            hitsPerPage = newHitsPerPage
        )
    }

    fun getNextPagePaginationData(
        results: SearchResults<BrowseFoodResult>
    ): GenericSearchPaginationData.Page {
        val newHitsPerPage = NEW_PAGINATION_HITS_PER_PAGE
        // Asks for the page after the one the results came from, e.g. page 3 after page 2.
        val newPage = results.page.inc()
        return GenericSearchPaginationData.Page(
            page = newPage,
            hitsPerPage = newHitsPerPage
        )
    }

    fun canLoadMore(
        results: SearchResults<BrowseFoodResult>
    ): Boolean {
        return when (val paginationType = getPaginationType()) {
            is PaginationType.Offset -> {
                // A missing hit list stops loading. A full batch suggests more hits exist: 20 hits
                // against 20 per page gives true, and 13 gives false.
                val size = results.hits?.size ?: return false
                val hitsPerPage = paginationType.hitsPerPage
                size >= hitsPerPage
            }
            is PaginationType.Page -> {
                // A missing page count is treated as a single page, so page 0 gives next page 1,
                // which is not below 1. With page 2 of 5, next page 3 is below 5, so loading
                // continues.
                val resultsNumOfPages = results.nbPages ?: 1L
                val resultsPage = results.page
                val nextPage = resultsPage.inc()
                return nextPage < resultsNumOfPages
            }
        }
    }

    private fun getNewOffset(
        results: SearchResults<BrowseFoodResult>,
        previousPaginationData: GenericSearchPaginationData.Offset
    ): Int {
        // If the returned offset differs from the previous one, the returned offset is used as is.
        // Otherwise it is advanced by the previous hitsPerPage: 0 with 20 per page gives 20. A
        // null returned offset ends up as 0.
        return if (previousPaginationData.offset != results.offset) {
            results.offset
        } else {
            results.offset?.plus(previousPaginationData.hitsPerPage)
        } ?: 0
    }

    /**
     * Both the plan check and the feature flag must hold to select offset paging.
     */
    private fun isMaxpointsRestaurants() = programPlanUseCase.programPlan() == ProgramPlan.MAX_POINTS_SIMPLE
            && FoodFeature.NEW_MAXPOINTS_RESTAURANTS_2022.isEnabled()
}
