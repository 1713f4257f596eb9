/*
 * Shows recipe search results in Compose-backed view holders, fetching each page through the
 * search client with the current filter. The pagination type is fixed at construction from the
 * pagination helper. The init block starts the first load through the inherited parameterless
 * loadPage. Each fetch picks an index from the sort order and builds a facet filter string from
 * the filter. Favorite taps update the item first, then call the repository, and roll back on
 * failure; one flag shared by add and remove lets only one favorite request run at a time.
 */
package com.belvarex.search.adapter

import android.util.Log
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belvarex.food.browse.browseresults.presentation.model.getFilterPills
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogFragment
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.FilterExtensions
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder
import com.belvarex.food.browse.discoverrecipes.search.SearchCallbacks
import com.belvarex.food.browse.discoverrecipes.search.UpdateSearchQuery
import com.belvarex.food.browse.discoverrecipes.util.DiscoverRecipesPaginationHelper
import com.belvarex.food.common.ResourceProvider
import com.belvarex.food.common.requests.FavoriteFoodRequest
import com.belvarex.food.favorites.data.FoodFavoriteRepository
import com.belvarex.food.tracking.search.presentation.SearchPerformedResult
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchAnalytic
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.PaginationType
import com.belvarex.foundation.ui.adapter.search.AbstractSearchQueryAdapter
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.adapter.holder.FeaturedRecipesViewHolderParent
import com.belvarex.search.model.SearchFood
import com.belvarex.search.util.GenericSearchPaginationData
import com.belvarex.search.util.withFilterSectionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DiscoverRecipesSearchAdapter(
    activity: SearchActivity<*>,
    discoverRecipesPaginationHelper: DiscoverRecipesPaginationHelper,
    private val foodSearchClient: FoodSearchClient,
    query: String?,
    private val filter: Filter,
    private val hasFilterApply: FilterDialogFragment.HasFilterApply?,
    private val updateSearchQuery: UpdateSearchQuery,
    private val searchCallbacks: SearchCallbacks,
    private val resourceProvider: ResourceProvider,
    private val foodFavoriteRepository: FoodFavoriteRepository,
) :
    AbstractSearchQueryAdapter<SearchResults<SearchFood>, SearchFood, FeaturedRecipesViewHolderParent>(
        activity,
        discoverRecipesPaginationHelper.getPaginationType(filter),
        query
    ) {

    /**
     * Popularity and prep-time ordering each get their own index name; any other order, including
     * null, falls back to "FOOD-S-FEAT". For example, PREP_TIME gives "FOOD-S-PREP_POP".
     */
    private fun getCmxIndex(): String {
        return when {
            filter.order == SortingOrder.POPULARITY -> "FOOD-MIN"
            filter.order == SortingOrder.PREP_TIME -> "FOOD-S-PREP_POP"
            else -> "FOOD-S-FEAT"
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FeaturedRecipesViewHolderParent {
        // Each holder gets a new ComposeView built on the parent's context. A filter chosen in the
        // holder is passed to hasFilterApply, and is dropped when that is null.
        return RecipeSearchResultViewHolder(
            ComposeView(parent.context),
            searchQuery,
            filter,
            filter.getFilterPills(resourceProvider),
            { newFilter -> hasFilterApply?.applyFilter(newFilter) },
            searchCallbacks,
            { searchFood ->
                if (!isFavLoading) {
                    // The flag is set before the request starts, so taps that arrive while a
                    // request is running are ignored. It is cleared only in the finally block of
                    // addToFavorite or removeFromFavorite.
                    isFavLoading = true
                    // The item's current state decides the direction, so each accepted tap toggles
                    // it.
                    if (searchFood.isFavorite) {
                        removeFromFavorite(searchFood)
                    } else {
                        addToFavorite(searchFood)
                    }
                }
            }
        )
    }

    /**
     * One flag for the whole adapter, not one per item, so a pending request on one recipe also
     * blocks taps on the others.
     */
    private var isFavLoading = false

    private fun removeFromFavorite(searchFood: SearchFood) {
        // The change is shown before the call and undone in the catch block if the call fails.
        searchFood.isFavorite = false
        notifyItemChanged(mItems.indexOf(searchFood))

        // The coroutine runs on the Main dispatcher, so the rollback and notifyItemChanged calls
        // happen on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A null id or entry id is sent as an empty string.
                foodFavoriteRepository
                    .removeFromFavorite(
                        searchFood._id.orEmpty(),
                        searchFood.sourceType.toString(),
                        searchFood.favoriteEntryId.orEmpty()
                    )
                // favRemoved is reached only when the removal did not throw.
                foodFavoriteRepository.favRemoved()
            } catch (ex: Exception) {
                // On failure the heart is restored to favorite and the row is redrawn.
                searchFood.isFavorite = true
                notifyItemChanged(mItems.indexOf(searchFood))
                Timber.log(Log.ERROR, DiscoverRecipesSearchAdapter::class.simpleName, ex.cause, ex.message)
            } finally {
                isFavLoading = false
            }
        }
    }

    private fun addToFavorite(searchFood: SearchFood) {
        searchFood.isFavorite = true
        notifyItemChanged(mItems.indexOf(searchFood))

        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A null quantity is sent as 1. A null sourceType throws inside the try, which
                // leads to the same rollback as a failed request.
                val result = foodFavoriteRepository
                    .addToFavorite(
                        FavoriteFoodRequest(
                            id = searchFood._id.orEmpty(),
                            versionId = searchFood.versionId.orEmpty(),
                            sourceType = searchFood.sourceType!!,
                            quantity = searchFood.quantity ?: 1f
                        )
                    )
                // The entry id from the response is kept because removeFromFavorite sends it
                // later. It becomes null when the response has no success payload.
                searchFood.favoriteEntryId = result.success?.entryId
                foodFavoriteRepository.favAdded()
            } catch (ex: Exception) {
                searchFood.isFavorite = false
                notifyItemChanged(mItems.indexOf(searchFood))
                Timber.log(Log.ERROR, DiscoverRecipesSearchAdapter::class.simpleName, ex.cause, ex.message)
            } finally {
                isFavLoading = false
            }
        }
    }

    override fun loadPage(
        searchQuery: String,
        page: Long,
        cmxConfig: CmxConfig,
        faceFilters: String,
        pointFilters: String?,
        offset: Int
    ): SearchResults<SearchFood>? {
        // The query is reported on every page load, not only the first.
        updateSearchQuery.updateSearchQuery(searchQuery)
        // Page mode always requests PAGE_SIZE (30) hits, while offset mode takes hitsPerPage from
        // the pagination type. Any other pagination type throws.
        val paginationData: GenericSearchPaginationData = when (val pagination = paginationType) {
            is PaginationType.Page -> GenericSearchPaginationData.Page(
                page = page,
                hitsPerPage = PAGE_SIZE
            )

            is PaginationType.Offset -> GenericSearchPaginationData.Offset(
                offset = offset,
                hitsPerPage = pagination.hitsPerPage
            )

            else -> throw IllegalArgumentException("Invalid pagination type")
        }
        // A null response is returned as null. Otherwise the results get a filter section item
        // built from the same filter and pagination data.
        return foodSearchClient.getDiscoverRecipesSearchResultsNewFilter(
            query = searchQuery,
            paginationData = paginationData,
            cmxIndex = getCmxIndex(),
            fields = "_id,versionId,sourceType,name,_displayName,_ingredientName,points,smartPoints,quantity,_servingDesc,images.SQUARE600,preparationTime",
            maxAge = null,
            facetFilters = getFacetFilters(),
            filter = filter
        )?.withFilterSectionItem(
            filter = filter,
            paginationData = paginationData
        )
    }

    /**
     * Joins the dietary and mealtime groups inside brackets and skips empty groups. With dietary
     * "d" and mealtime "m" the result is "[d,m]". With only "m" it is "[m]", and with neither it
     * is "[]".
     */
    private fun getFacetFilters(): String {
        val stringBuilder = StringBuilder()

        stringBuilder.append("[")

        with(FilterExtensions) {
            val dietaryFilters = filter.toDietaryFilters()

            if (dietaryFilters.isNotEmpty()) {
                stringBuilder.appendCommaIfNeeded()

                stringBuilder.append(dietaryFilters)
            }

            val mealtimeFilters = filter.toMealtimeFilters()

            if (mealtimeFilters.isNotEmpty()) {
                stringBuilder.appendCommaIfNeeded()

                stringBuilder.append(mealtimeFilters)
            }
        }

        return stringBuilder.append("]").toString()
    }

    /**
     * A length above 1 means something follows the opening "[", so a comma goes only between
     * groups. After "[" (length 1) no comma is added; after "[d" (length 2) one is.
     */
    private fun StringBuilder.appendCommaIfNeeded() {
        if (length > 1) {
            append(",")
        }
    }


    /**
     * Passes the paging totals unchanged to searchCallbacks as a SearchPerformedResult.
     */
    override fun pageLoaded(
        analytics: MutableList<SearchAnalytic>,
        resultsPerPage: Int,
        totalPages: Int,
        totalResults: Int
    ) {
        searchCallbacks.onSearchPerformed(
            analytics,
            SearchPerformedResult(
                resultsPerPage = resultsPerPage,
                totalPages = totalPages,
                totalResults = totalResults
            )
        )
    }

    /**
     * Returns the 1-based position in the whole list; an item that is not in the list gives 0.
     */
    fun getItemPosition(item: SearchFood): Int {
        return mItems.indexOf(item) + 1
    }

    /**
     * Returns the 1-based position within its page; with 30 per page, index 31 gives 2.
     * resultsPerPage must not be zero, since integer remainder by zero throws.
     */
    fun getItemPositionOnPage(item: SearchFood, resultsPerPage: Int): Int {
        return (mItems.indexOf(item) % resultsPerPage) + 1
    }

    /**
     * Returns a zero-based page number; with 30 per page, index 31 gives page 1. A missing item
     * (index -1) also gives 0, because integer division truncates toward zero.
     */
    fun getPageNumber(item: SearchFood, resultsPerPage: Int): Int {
        return mItems.indexOf(item) / resultsPerPage
    }

    /**
     * This block comes after the property initializers, so isFavLoading and the constructor
     * properties are already set when the first load starts.
     */
    init {
        loadPage()
    }

    companion object {
        /**
         * Used only for page-based pagination; offset mode takes its size from the pagination
         * type.
         */
        private const val PAGE_SIZE = 30
    }
}
