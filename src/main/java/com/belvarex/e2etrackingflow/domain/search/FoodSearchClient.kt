/*
 * Sends food search requests through two services: a versioned segmented search and the
 * personalization service, which serves popular recommendations and personalized search. The
 * segmented search builds a FoodSegmentedSearchQuery from the filter and feature flags. It picks
 * an API version, then adds points filters whose form depends on that version, and sends the query
 * as a map. Every network call goes through catchLogAndThrow, so failures other than cancellation
 * are logged under the calling method's name and then rethrown unchanged.
 */
package com.belvarex.e2etrackingflow.domain.search

import com.belvarex.e2etrackingflow.data.FoodSearchService
import com.belvarex.e2etrackingflow.data.FoodSegmentedSearchQuery
import com.belvarex.e2etrackingflow.data.filters.BaseFilter
import com.belvarex.e2etrackingflow.data.filters.Filter
import com.belvarex.e2etrackingflow.data.filters.FilterDataMapper
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.model.SearchFood
import com.belvarex.search.model.SegmentedSearchResult
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService
import kotlin.reflect.full.memberProperties
import timber.log.Timber
import java.util.concurrent.CancellationException

class FoodSearchClient(
    private val segmentedSearchPersonalizationService: SegmentedSearchPersonalizationService,
    private val foodSearchService: FoodSearchService,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val filterMapper: FilterDataMapper
) {

    private val tag = FoodSearchClient::class.java.simpleName

    suspend fun getSegmentedSearchResults(
        query: String,
        segmentedType: String?,
        page: Int,
        cmxConfig: CmxConfig,
        hitsPerPage: Int,
        clickAnalyticsEnabled: Boolean,
        filter: Filter,
        isPassivePersonalizationEnabled: Boolean,
        isDSSearchImprovementEnabled: Boolean,
        tagFilters: String?,
        numericFilters: String?,
    ): SegmentedSearchResult {
        // The branch order sets priority. Any active filter forces V7 even when both flags are on.
        // With no filters, DS improvement on and personalization on gives V6. With no filters and
        // both flags off, the result is V4.
        val networkVersion = when {
            shouldUseV7ForSearch(filter) -> FoodSearchService.ApiVersion.V7
            isDSSearchImprovementEnabled -> FoodSearchService.ApiVersion.V6
            isPassivePersonalizationEnabled -> FoodSearchService.ApiVersion.V5
            else -> FoodSearchService.ApiVersion.V4
        }
        val tagValue = SearchUtil.getAnalyticsTag(cmxConfig)
        // The list of fields to fetch comes from reflection over SearchFood's Kotlin properties,
        // so adding a property to that model changes the request.
        val attributes = SearchUtil.getAttributesToRetrieve(SearchFood::class.memberProperties.map { it.name }.toSet())
        // The program plan is read again on every call and sent as a string, so results follow the
        // current plan.
        val programId = programPlanUseCase.programPlan().toStringProgramPlan()
        val facetFilters = filterMapper.toFacetFilters(filter)

        val queryBuilder = FoodSegmentedSearchQuery(
            query = query,
            hitsPerPage = hitsPerPage,
            page = page,
            attributes = attributes,
            analyticsTags = tagValue,
            segmentType = segmentedType,
            programPlan = programId,
            clickAnalyticsEnabled = clickAnalyticsEnabled,
            facetFilters = facetFilters,
            tagFilters = tagFilters,
            numericFilters = numericFilters
        )
        // This must run after networkVersion is chosen and before the query map is built, because
        // the version decides how the points range is encoded.
        addPointFilters(queryBuilder, filter, networkVersion)

        return catchLogAndThrow("getSegmentedSearchResults") {
            foodSearchService.getSegmentedResults(networkVersion, queryBuilder.toQueryMap())
        }
    }

    suspend fun getPopularSearchRecommendations(
        limit: Long,
    ): SearchResults<SearchFood> {
        return catchLogAndThrow("getPopularSearchRecommendations") {
            segmentedSearchPersonalizationService.getPopularSearchRecommendations(limit)
        }
    }

    suspend fun getSearchResultsWithSegmentedSearchPersonalization(
        query: String,
        page: Int,
        hitsPerPage: Int,
        cmxConfig: CmxConfig,
        searchIndex: String,
        sourceTypes: List<String>?,
    ): SegmentedSearchResult {
        val analyticsTag = SearchUtil.getAnalyticsTag(cmxConfig)

        // Unlike the segmented search, this query carries no filters, attributes or program plan.
        // It has only paging, the analytics tag, the index and the source types, and it is sent in
        // list-map form.
        val searchRequestQuery = FoodSegmentedSearchQuery(query = query, hitsPerPage = hitsPerPage, page = page, analyticsTags = analyticsTag, searchIndex = searchIndex, sourceTypes = sourceTypes)

        return catchLogAndThrow("getSearchResultsWithSegmentedSearchPersonalization") {
            segmentedSearchPersonalizationService.getSearchResultsWithSegmentedSearchPersonalization(searchRequestQuery.toQueryMapList())
        }
    }

    /**
     * Only the filter's hasFilters flag decides this; the feature flags play no part.
     */
    private fun shouldUseV7ForSearch(filter: BaseFilter): Boolean {
        return filter.hasFilters
    }

    private fun addPointFilters(
        queryBuilder: FoodSegmentedSearchQuery,
        filter: Filter,
        apiVersion: FoodSearchService.ApiVersion
    ) {
        // Nothing is added when there is no points range. If there is one, V7 gets the raw range,
        // and every other version gets point filters converted by the mapper.
        if (filter.hasPointsRange) {
            when (apiVersion) {
                FoodSearchService.ApiVersion.V7 -> queryBuilder.setPointsRange(pointsRange = filter.pointsRange)
                else -> queryBuilder.setPointFilters(pointFilters = filterMapper.toPointFilters(filter))
            }
        }
    }

    /**
     * Runs [f], logs any failure other than a cancellation and rethrows it.
     */
    private suspend fun <T> catchLogAndThrow(functionName: String, f: suspend () -> T): T {
        try {
            return f()
        } catch (t: Throwable) {
            // Coroutine cancellation exceptions are subclasses of this type, so a cancelled search
            // is not logged but still propagates.
            if (t !is CancellationException) {
                // Only the message is logged, not the stack trace.
                Timber.tagged(tag).e("function $functionName failed, message: ${t.message}")
            }
            throw t
        }
    }
}
