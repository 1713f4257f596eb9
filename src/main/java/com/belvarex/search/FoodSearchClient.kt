/*
 * Wraps the food search services. Segmented searches go to the personalization service;
 * discover-recipe searches, facets and collections go to the food search service; saved foods come
 * from the favorites service. Suspend calls pass through catchLogAndThrow, which logs a failure
 * under the function's name and rethrows it. Rx calls return the service's Single unchanged, and
 * some helpers block on it. getFavoriteFoods keeps paging state in the client between calls, while
 * getOldFavoriteSearchResults takes its position from its argument.
 */
package com.belvarex.search

import com.belvarex.food.browse.discoverrecipes.data.model.CollectionDetailsResponse
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.tracking.search.utils.FilterDataMapper
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchResultWithFacet
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.model.SearchFood
import com.belvarex.search.model.SegmentedSearchResult
import com.belvarex.search.retrofit.FoodSearchService
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService
import com.belvarex.search.util.FoodSegmentedSearchQuery
import com.belvarex.search.util.GenericSearchPaginationData
import com.belvarex.search.util.GenericSearchQuery
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * The food search client: segmented (personalized) searches and recommendations, the recipe
 * searches of discover recipes, their facets and collections, and the member's saved foods.
 */
class FoodSearchClient(
    private val segmentedSearchPersonalizationService: SegmentedSearchPersonalizationService,
    private val foodSearchService: FoodSearchService,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val filterMapper: FilterDataMapper,
    private val foodFavoriteService: FoodFavoriteService
) {

    /**
     * Evaluates to "FoodSearchClient" and tags every failure that catchLogAndThrow logs.
     */
    private val tag = FoodSearchClient::class.java.simpleName

    /**
     * State used only by getFavoriteFoods: the foods gathered so far, how many items the server
     * has returned, and whether more may follow. Every call on this instance shares it.
     */
    private val savedFoods = mutableListOf<SearchFood>()
    private var savedFoodsOffset = 0
    private var hasMoreSavedFoods = true

    suspend fun getPopularSearchRecommendations(limit: Long): SearchResults<SearchFood> =
        catchLogAndThrow("getPopularSearchRecommendations") {
            segmentedSearchPersonalizationService.getPopularSearchRecommendations(limit)
        }

    suspend fun getSearchResultsWithSegmentedSearchPersonalization(
        query: String,
        page: Int,
        hitsPerPage: Int,
        cmxConfig: CmxConfig,
        searchIndex: String,
        sourceTypes: List<String>? = null,
    ): SegmentedSearchResult {
        // The query is built outside the wrapper, so only a failure of the service call is logged
        // under this function's name.
        val searchRequestQuery = segmentedQuery(query, page, hitsPerPage, cmxConfig, searchIndex, sourceTypes)
        return catchLogAndThrow("getSearchResultsWithSegmentedSearchPersonalization") {
            segmentedSearchPersonalizationService.getSearchResultsWithSegmentedSearchPersonalization(searchRequestQuery.toQueryMapList())
        }
    }

    /**
     * This path has no logging wrapper; errors travel inside the Single to the subscriber.
     */
    fun getSearchResultsWithSegmentedSearchPersonalizationRx(
        query: String,
        page: Int,
        hitsPerPage: Int,
        cmxConfig: CmxConfig,
        searchIndex: String,
        sourceTypes: List<String>? = null,
    ): Single<SegmentedSearchResult> =
        segmentedSearchPersonalizationService.getSearchResultsWithSegmentedSearchPersonalizationRx(
            segmentedQuery(query, page, hitsPerPage, cmxConfig, searchIndex, sourceTypes).toQueryMapList()
        )

    /** The foods and meals of a segmented search (blocking; callers run it off the main thread). */
    fun getFoodAndMealSegmentedSearchResults(query: String, page: Int, cmxConfig: CmxConfig, hitsPerPage: Int): List<SearchFood> =
        getSearchResultsWithSegmentedSearchPersonalizationRx(query, page, hitsPerPage, cmxConfig, FOOD_INDEX).blockingGet().foodAndMeals

    /** The recipes of a segmented search (blocking; callers run it off the main thread). */
    fun getRecipeSegmentedSearchResults(query: String, page: Int, cmxConfig: CmxConfig, hitsPerPage: Int): List<SearchFood> =
        getSearchResultsWithSegmentedSearchPersonalizationRx(query, page, hitsPerPage, cmxConfig, FOOD_INDEX).blockingGet().recipes

    /**
     * Discover recipes' search: the [query] in [cmxIndex] with the given fields, facets and the
     * filter's points range, paged by page or offset (blocking; callers run it off the main thread).
     */
    fun getDiscoverRecipesSearchResultsNewFilter(
        query: String,
        paginationData: GenericSearchPaginationData,
        cmxIndex: String,
        fields: String,
        maxAge: Int?,
        facetFilters: String?,
        filter: Filter
    ): SearchResults<SearchFood>? {
        // analyticsTags gets no config here, unlike the segmented searches. pointsRange is sent
        // only when the filter has one and is null otherwise.
        val searchQuery = GenericSearchQuery(
            cmxIndex = cmxIndex,
            query = query,
            attributes = fields,
            hitsPerPage = paginationData.hitsPerPage,
            analyticsTags = SearchUtil.getAnalyticsTag(null),
            programPlan = programPlanUseCase.programPlan().toStringProgramPlan(),
            facetFilters = facetFilters,
            pointsRange = filter.pointsRange.takeIf { filter.hasPointsRange }
        )
        // Applies either the page or the offset from paginationData to the query before it is
        // turned into a map.
        searchQuery.setPaginationData(paginationData)
        // Any active filter switches the request to API V7; without filters it stays on V4.
        val version = if (filter.hasFilters) FoodSearchService.ApiVersion.V7 else FoodSearchService.ApiVersion.V4
        // blockingGet waits on the calling thread and rethrows the Single's error.
        return foodSearchService.getDiscoverRecipesResults(version, searchQuery.toQueryMap()).blockingGet()
    }

    fun getFacets(options: Map<String, String>): Single<SearchResultWithFacet<SearchFood>> =
        foodSearchService.getFacets(options)

    fun getCollectionByCollectionId(collectionId: String): Single<CollectionDetailsResponse> =
        foodSearchService.getCollectionByCollectionId(collectionId)

    /**
     * The member's saved (favorite) items of [sourceTypes] (comma separated; null for all) whose
     * name holds [query], one page of the favorites list.
     */
    suspend fun getOldFavoriteSearchResults(
        query: String,
        sourceTypes: String?,
        page: GenericSearchPaginationData
    ): SearchResults<SearchFood> {
        // Converts either paging form to an offset. For example, page 2 with 20 hits per page asks
        // from item 40, while an Offset is used as given.
        val offset = when (page) {
            is GenericSearchPaginationData.Page -> (page.page * page.hitsPerPage).toInt()
            is GenericSearchPaginationData.Offset -> page.offset
        }
        val response = catchLogAndThrow("getOldFavoriteSearchResults") {
            foodFavoriteService.getFavoritesKx(sourceTypes, programPlanUseCase.programPlan().toStringProgramPlan(), offset, page.hitsPerPage)
        }
        // Name filtering happens here, on the one page fetched, not on the server. The trimmed
        // query is matched case-insensitively, a blank query keeps every hit, and a missing
        // display name never matches a non-blank query.
        val hits = response.hits.map { it.toSearchFood() }
            .filter { query.isBlank() || (it._displayName ?: "").contains(query.trim(), ignoreCase = true) }
        // A blank query reports the server's total. Any other query reports only this page's
        // matches, for example 3 on a page of 20.
        val nbHits = if (query.isBlank()) response.totalHits.toLong() else hits.size.toLong()
        return SearchResults(hits = hits, hitsPerPage = page.hitsPerPage, offset = offset, nbHits = nbHits, query = query)
    }

    /**
     * The member's saved foods: the first page on an initial load, else the next page added to
     * those already loaded.
     */
    suspend fun getFavoriteFoods(isInitialLoad: Boolean): List<SearchFood> {
        // An initial load drops the foods gathered so far and restarts from offset 0.
        if (isInitialLoad) {
            savedFoods.clear()
            savedFoodsOffset = 0
            hasMoreSavedFoods = true
        }
        // Once the end is reached, later non-initial calls make no request and return the same
        // list.
        if (hasMoreSavedFoods) {
            // A failure is rethrown here before any state changes, so a retry asks for the same
            // offset.
            val response = catchLogAndThrow("getFavoriteFoods") {
                foodFavoriteService.getFavoritesKx(null, programPlanUseCase.programPlan().toStringProgramPlan(), savedFoodsOffset, SAVED_FOODS_PAGE_SIZE)
            }
            savedFoods.addAll(response.hits.map { it.toSearchFood() })
            // The offset advances by the items actually received. A first page of 20 moves it to
            // 20, and a short last page of 7 then moves it to 27.
            savedFoodsOffset += response.hits.size
            // An empty page also stops paging, even if the server still reports more, so later
            // calls stop asking.
            hasMoreSavedFoods = response.canLoadMore && response.hits.isNotEmpty()
        }
        // Returns a copy, so pages added to savedFoods later don't change a list already handed
        // out.
        return savedFoods.toList()
    }

    /**
     * Shared by the suspend and Rx segmented searches, so both build the same query. The analytics
     * tag comes from cmxConfig.
     */
    private fun segmentedQuery(
        query: String,
        page: Int,
        hitsPerPage: Int,
        cmxConfig: CmxConfig,
        searchIndex: String,
        sourceTypes: List<String>?
    ) = FoodSegmentedSearchQuery(
        query = query,
        hitsPerPage = hitsPerPage,
        page = page,
        analyticsTags = SearchUtil.getAnalyticsTag(cmxConfig),
        searchIndex = searchIndex,
        sourceTypes = sourceTypes
    )

    /**
     * Maps a saved item to a search result. The display name falls back to name, quantity becomes
     * portionSize as a Double, and produce and protein fill glpServings and proteinGrams.
     * isFavorite is always true, since every item comes from the favorites list.
     */
    private fun TrackedItem.toSearchFood() = SearchFood(
        _id = id,
        versionId = versionId,
        sourceType = sourceType,
        _displayName = displayName ?: name,
        _ingredientName = ingredientName,
        _servingDesc = servingDesc,
        portionSize = quantity.toDouble(),
        points = points,
        pointsPrecise = pointsPrecise,
        isFavorite = true,
        portionId = portionId,
        portionName = portionName,
        sourceId = sourceId,
        vegetableServings = vegetableServings,
        isZPF = isZPF,
        favoriteEntryId = favoriteEntryId,
        glpServings = produce,
        proteinGrams = protein,
        aiImportedRecipeInfo = aiImportedRecipeInfo
    )

    /**
     * Runs [f], logs any failure other than a cancellation and rethrows it.
     */
    private suspend fun <T> catchLogAndThrow(functionName: String, f: suspend () -> T): T {
        try {
            return f()
        } catch (t: Throwable) {
            // kotlinx coroutines use java.util.concurrent.CancellationException for cancellation,
            // so a cancelled caller is not logged as a failure.
            if (t !is CancellationException) {
                Timber.tagged(tag).e("function $functionName failed, message: ${t.message}")
            }
            // Rethrown in every case, so cancellation still propagates and callers see the
            // original error.
            throw t
        }
    }

    private companion object {
        /**
         * Both segmented helpers pass this index, including the recipe one.
         */
        const val FOOD_INDEX = "FOOD"
        /**
         * Page size for getFavoriteFoods only; getOldFavoriteSearchResults uses the caller's
         * hitsPerPage instead.
         */
        const val SAVED_FOODS_PAGE_SIZE = 20
    }
}
