/*
 * Loads recipe search results page by page and shows each hit in a Compose-based row. A page
 * request picks its sizing from the pagination type, a sort index from the filter's order, and a
 * bracketed facet string from the collection and the dietary and mealtime filters. The response
 * then gets a filter section item added through withFilterSectionItem. Favorite taps are
 * optimistic: the item's flag flips and its row refreshes at once, the repository call runs in a
 * main-thread coroutine, and the flag is undone if that call throws. The shared isFavLoading flag
 * lets only one favorite request run at a time.
 */
package com.belvarex.food.browse.discoverrecipes.results

import android.util.Log
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.belvarex.food.browse.browseresults.presentation.model.getFilterPills
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.FilterExtensions
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder
import com.belvarex.food.browse.discoverrecipes.util.DiscoverRecipesPaginationHelper
import com.belvarex.food.common.ResourceProvider
import com.belvarex.food.common.requests.FavoriteFoodRequest
import com.belvarex.food.favorites.data.FoodFavoriteRepository
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.PaginationType
import com.belvarex.foundation.ui.adapter.search.AbstractSearchQueryAdapter
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.adapter.holder.FeaturedRecipesViewHolder
import com.belvarex.search.adapter.holder.FeaturedRecipesViewHolderParent
import com.belvarex.search.model.SearchFood
import com.belvarex.search.util.GenericSearchPaginationData
import com.belvarex.search.util.withFilterSectionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class DiscoverRecipesResultsAdapter(
    activity: SearchActivity<*>,
    paginationHelper: DiscoverRecipesPaginationHelper,
    private val foodSearchClient: FoodSearchClient,
    private var collection: DiscoverCollection?,
    private val filter: Filter,
    private val resourceProvider: ResourceProvider,
    private val filterChanged: (Filter) -> Unit,
    private val foodFavoriteRepository: FoodFavoriteRepository
) :
    AbstractSearchQueryAdapter<SearchResults<SearchFood>, SearchFood, FeaturedRecipesViewHolderParent>(activity, paginationHelper.getPaginationType(filter), "") {

    /**
     * Set when a favorite tap is accepted and cleared in the finally block of either coroutine, so
     * taps made while a request is running are ignored.
     */
    private var isFavLoading = false

    init {
        // Starts the first load through the base class's no-argument loadPage() as soon as the
        // adapter is built.
        loadPage()
    }

    override fun loadPage(searchQuery: String, page: Long, cmxConfig: CmxConfig, faceFilters: String, pointFilters: String?, offset: Int): SearchResults<SearchFood>? {
        // Page mode always asks for 30 hits per page, while offset mode uses the hitsPerPage
        // carried by the pagination type itself.
        val genericPaginationData: GenericSearchPaginationData = when (paginationType) {
            is PaginationType.Page -> GenericSearchPaginationData.Page(page, 30)
            is PaginationType.Offset -> GenericSearchPaginationData.Offset(offset, (paginationType as PaginationType.Offset).hitsPerPage)
        }
        val searchRes = foodSearchClient.getDiscoverRecipesSearchResultsNewFilter(
            searchQuery,
            genericPaginationData,
            getCmxIndex(),
            "_id,versionId,sourceType,name,_displayName,_ingredientName,points,pointsPrecise,quantity,_servingDesc,images.SQUARE600,preparationTime",
            null,
            getFacetFilters(),
            filter
        )
        // A null search response is passed on as null; otherwise the filter section item is added
        // using the same pagination data that built the request.
        return if (searchRes != null)
            searchRes.withFilterSectionItem(filter, genericPaginationData)
        else
            null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedRecipesViewHolderParent =
        FeaturedRecipesViewHolder(ComposeView(context), searchQuery, filter, filter.getFilterPills(resourceProvider), filterChanged) {
            // The flag is set before either favorite method starts its coroutine, so a second tap
            // is dropped until that coroutine's finally block clears it.
            if (!isFavLoading) {
                isFavLoading = true
                if (it.isFavorite) removeFromFavorite(it) else addToFavorite(it)
            }
        }

    /**
     * Clears the flag and redraws the row before the network call; null ids are sent as empty
     * strings.
     */
    private fun removeFromFavorite(searchFood: SearchFood) {
        searchFood.isFavorite = false
        this.notifyItemChanged(mItems.indexOf(searchFood))
        CoroutineScope(Dispatchers.Main).launch {
            try {
                this@DiscoverRecipesResultsAdapter.foodFavoriteRepository.removeFromFavorite(searchFood._id ?: "", searchFood.sourceType.toString(), searchFood.favoriteEntryId ?: "")
                this@DiscoverRecipesResultsAdapter.foodFavoriteRepository.favRemoved()
            } catch (e: Exception) {
                // Restores the favorite state the user saw before the failed removal.
                searchFood.isFavorite = true
                this@DiscoverRecipesResultsAdapter.notifyItemChanged(mItems.indexOf(searchFood))
                Timber.log(Log.ERROR, DiscoverRecipesResultsAdapter::class.simpleName, e.cause, e.message)
            } finally {
                this@DiscoverRecipesResultsAdapter.isFavLoading = false
            }
        }
    }

    private fun addToFavorite(searchFood: SearchFood) {
        searchFood.isFavorite = true
        this.notifyItemChanged(mItems.indexOf(searchFood))
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val item = this@DiscoverRecipesResultsAdapter.foodFavoriteRepository.addToFavorite(
                    FavoriteFoodRequest(searchFood._id ?: "", versionId = searchFood.versionId ?: "", sourceType = searchFood.sourceType!!, quantity = searchFood.quantity ?: 1.0f))
                // The returned entry id is saved on the item because removeFromFavorite sends it
                // later.
                searchFood.favoriteEntryId = item.success?.entryId
                this@DiscoverRecipesResultsAdapter.foodFavoriteRepository.favAdded()
            } catch (e: Exception) {
                searchFood.isFavorite = false
                this@DiscoverRecipesResultsAdapter.notifyItemChanged(mItems.indexOf(searchFood))

                Timber.log(Log.ERROR, DiscoverRecipesResultsAdapter::class.simpleName, e.cause, e.message)
            } finally {
                this@DiscoverRecipesResultsAdapter.isFavLoading = false
            }
        }
    }

    /**
     * Only POPULARITY and PREP_TIME have their own index; every other order falls back to the
     * default index.
     */
    private fun getCmxIndex(): String =
        when (filter.order) {
            SortingOrder.POPULARITY -> "FOOD-MIN"
            SortingOrder.PREP_TIME -> "FOOD-S-PREP_POP"
            else -> "FOOD-S-FEAT"
        }

    /**
     * Builds "[" then the non-empty parts joined by commas, then "]". For example, no collection,
     * dietary "a" and mealtime "b" give "[a,b]"; when all three parts are empty the result is
     * "[]".
     */
    private fun getFacetFilters(): String =
        buildString {
            append("[")

            val category = collection?.filter() ?: ""
            if (category.isNotEmpty()) {
                append(category)
            }

            val dietaryFilters = with(FilterExtensions) { filter.toDietaryFilters() }
            if (dietaryFilters.isNotEmpty()) {
                appendCommaIfNeeded(this@buildString)
                append(dietaryFilters)
            }

            val mealtimeFilters = with(FilterExtensions) { filter.toMealtimeFilters() }
            if (mealtimeFilters.isNotEmpty()) {
                appendCommaIfNeeded(this@buildString)
                append(mealtimeFilters)
            }

            append("]")
        }

    private fun appendCommaIfNeeded(stringBuilder: StringBuilder) {
        // Any length above 1 means at least one part follows the opening "[", so a separator is
        // needed. After "[a" (length 2) a comma is added, but after "[" alone it is not.
        if (stringBuilder.length > 1) {
            stringBuilder.append(",")
        }
    }

    companion object
}
