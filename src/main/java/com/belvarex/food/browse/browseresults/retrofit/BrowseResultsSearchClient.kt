/*
 * Builds food search queries from browse parameters and sends them through the search service.
 * Each public method starts from getBaseQuery. It fills a GenericSearchQuery with an index name,
 * the query text, a fixed field list, the page size, an analytics tag, the program plan as a
 * string and the facet filters, then sets pagination and points range. Points results use the
 * FOOD_S_A index on the default V7 version. The restaurant and recently-tracked variants use FOOD,
 * copy the query with one extra field and call V8, and getFoodResults sends each built query to
 * the service.
 */
package com.belvarex.food.browse.browseresults.retrofit

import com.belvarex.food.browse.browseresults.data.BrowseResultsQueryParams
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.foundation.model.search.CmxIndex
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.model.BrowseFoodResult
import com.belvarex.search.util.GenericSearchQuery

class BrowseResultsSearchClient(
    private val browseResultsSearchService: BrowseResultsSearchService,
    private val programPlanUseCase: ProgramPlanUseCase
) {

    suspend fun getBrowsePointsResults(bundle: BrowseResultsQueryParams)
            : SearchResults<BrowseFoodResult> {
        return getFoodResults(getBaseQuery(bundle, CmxIndex.FOOD_S_A.toString()))
    }

    private fun getBaseQuery(bundle: BrowseResultsQueryParams, cmxIndex: String)
            : GenericSearchQuery {
        val genericSearchQuery = GenericSearchQuery(
            cmxIndex,
            bundle.query,
            "sourceId,isZpf,isZPF,portionName,_portionDisplayName,images,quantity,portionId,preparationTime,_servingDesc,type,points," +
                    "pointsPrecise,analytics,versionId,sourceType,_displayName,_id,_ingredientName,isFavorite",
            bundle.paginationData.hitsPerPage,
            analyticsTags = SearchUtil.getAnalyticsTag(null),
            programPlan = programPlanUseCase.programPlan().toStringProgramPlan(),
            facetFilters = bundle.facetFilters
        )
        // The page size is already given to the constructor, and the full pagination data set here
        // comes from the same bundle.paginationData.
        genericSearchQuery.setPaginationData(bundle.paginationData)
        genericSearchQuery.pointsRange = bundle.pointsRange
        return genericSearchQuery
    }

    private suspend fun getFoodResults(
        genericSearchQuery: GenericSearchQuery,
        version: BrowseResultApiVersion = BrowseResultApiVersion.V7)
            : SearchResults<BrowseFoodResult> {
        return browseResultsSearchService.getBrowseFoodResults(
            version.value,
            genericSearchQuery.toQueryMap()
        )
    }

    suspend fun getBrowseRestaurantResults(bundle: BrowseResultsQueryParams)
            : SearchResults<BrowseFoodResult> {
        // The copy sets categories to the page size, so 20 hits per page gives categories = 20.
        val genericSearchQuery = getBaseQuery(bundle, CmxIndex.FOOD.toString()).copy(
            categories = bundle.paginationData.hitsPerPage
        )
        return getFoodResults(genericSearchQuery, BrowseResultApiVersion.V8)
    }

    suspend fun getRecentlyTrackedFood(bundle: BrowseResultsQueryParams)
            : SearchResults<BrowseFoodResult> {
        // Differs from the restaurant request only in this fixed marker value, which takes the
        // place of categories.
        val genericSearchQuery = getBaseQuery(bundle, CmxIndex.FOOD.toString()).copy(
            recentlyTrackedFoods = "recentTrackedFoods"
        )
        return getFoodResults(genericSearchQuery, BrowseResultApiVersion.V8)
    }
}
