/*
 * Builds the generic search query that lists restaurants for browse-category screens and sends it
 * through the Retrofit service. The client fills a GenericSearchQuery with fixed index, fields and
 * facet filters plus the caller's text and the user's program plan. It then copies the caller's
 * paging data onto the query and flattens it into a query map for the request.
 */
package com.belvarex.food.browse.browsecategory.retrofit

import com.belvarex.food.browse.browsecategory.data.BrowseRestaurantsQueryParams
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.foundation.model.search.CmxIndex
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.model.BrowseFoodResult
import com.belvarex.search.util.GenericSearchQuery

class BrowseCategorySearchClient(
    private val foodSearchService: BrowseCategorySearchService,
    private val programPlanUseCase: ProgramPlanUseCase
) {
    suspend fun getBrowseRestaurantResultsNew(
        bundle: BrowseRestaurantsQueryParams
    ): SearchResults<BrowseFoodResult> {
        // Every call uses V3, the only version the service enum defines.
        val apiVersion = BrowseCategorySearchService.ApiVersion.V3

        // Arguments are positional, so their order must match GenericSearchQuery's constructor;
        // the facet filter string is the same one BrowseResultsQueryParams uses when no brand id
        // is given.
        val query = GenericSearchQuery(
            CmxIndex.FOOD_S_RNA.toString(),
            bundle.query,
            "restaurant.name,restaurant.brandId,restaurant.guide",
            20,
            null,
            null,
            null,
            SearchUtil.getAnalyticsTag(null),
            programPlanUseCase.programPlan().toStringProgramPlan(),
            "[[\"type:Restaurant\"], [\"restaurant.brandId:-0\"]]",
            null,
            null,
            null,
            null
        )

        // Paging is applied after construction and before toQueryMap so that the page values end
        // up in the map.
        query.setPaginationData(bundle.pagingData)
        return foodSearchService.getBrowseFoodResults(apiVersion, query.toQueryMap())
    }

    companion object
}
