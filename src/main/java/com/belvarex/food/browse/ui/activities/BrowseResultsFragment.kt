/*
 * Shows a scrolling list of food browse results fetched through FoodSearchService, driven by the
 * arguments that newInstance packs into the fragment. onCreate injects dependencies and copies
 * those arguments into fields. onActivityCreated then wires the RecyclerView and either runs the
 * first search or restores saved rows. Each search builds a QueryParametersBundle from computed
 * properties (index, filters, attributes) and enqueues a Retrofit call; its callback may sort the
 * hits, then hands them to the adapter and switches between the list and the no-results view.
 * Scrolling near the end asks for the next page unless pagination is disabled, and taps open
 * either a restaurant drill-down in the host activity or a detail screen chosen by source type.
 */
package com.belvarex.food.browse.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.food.FoodFragmentCallbacks
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.browse.BrowseOmnitureUtil
import com.belvarex.food.browse.model.SearchType
import com.belvarex.food.browse.ui.EndlessRecyclerOnScrollListener
import com.belvarex.food.browse.ui.adapters.ResultsAdapter
import com.belvarex.food.browse.util.BrowseUtil
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.FoodType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.foods.FoodDetailActivity
import com.belvarex.food.meals.MealDetailActivity
import com.belvarex.food.recipes.RecipeDetailActivity
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.model.search.CmxIndex
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.foundation.ui.util.UIUtil
import com.belvarex.search.model.BrowseFoodResult
import com.belvarex.search.model.BrowseFoodResults
import com.belvarex.search.model.SearchFoods
import com.belvarex.search.retrofit.FoodSearchService

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class BrowseResultsFragment : FoodBaseFragment(), FoodFragmentCallbacks, BrowseResultsItemListener, HasSearch {

    /**
     * Created on first access and reads searchType at that moment, so it must not be touched
     * before initializeVariables has run; the adapter keeps that value even when doSearch later
     * reassigns searchType.
     */
    private val resultsAdapter: ResultsAdapter<BrowseFoodResult> by lazy {
        ResultsAdapter(this, context, arrayListOf(), searchType)
    }
    /**
     * Fixed on first access: 500 rows per request when pagination is off, 20 otherwise. Changing
     * isPaginationDisabled after the first search does not change this value.
     */
    private val hitsPerPage: Int by lazy {
        if (isPaginationDisabled) 500 else 20
    }
    @Inject lateinit var foodSearchService: FoodSearchService
    private lateinit var browseItemKey: String
    private var browseFacetKey: String? = null
    private lateinit var searchType: SearchType
    private var rootFacet: String? = null
    private lateinit var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener
    private lateinit var restaurantName: String
    private lateinit var restaurantBrandId: String
    private var alphabetizeResults: Boolean = false
    /**
     * Defaults to false here, but initializeVariables overwrites it from the arguments and uses
     * true when the key is absent.
     */
    var isPaginationDisabled: Boolean = false

    /**
     * Re-evaluated on every read, so once doSearch switches searchType to RESTAURANT_ITEM, this
     * falls through to CmxIndex.FOOD.
     */
    private val cmxIndex: CmxIndex
        get() = when (searchType) {
            SearchType.POINTS, SearchType.SMART_POINTS, SearchType.COURSE, SearchType.CUISINE,
            SearchType.SPECIAL_OCCASIONS, SearchType.DIETARY_PREFERENCE, SearchType.CONTENT_CATEGORY -> CmxIndex.FOOD_S_A
            SearchType.RESTAURANT_LIST -> CmxIndex.FOOD_S_RNA
            else -> CmxIndex.FOOD
        }

    /**
     * PREP_TIME, POINTS and SMART_POINTS all derive point filters from browseItemKey; every other
     * type sends none.
     */
    private val pointFilters: String?
        get() = when (searchType) {
            SearchType.PREP_TIME -> BrowseUtil.getPointsFilters(browseItemKey)
            SearchType.POINTS, SearchType.SMART_POINTS -> BrowseUtil.getPointsFilters(browseItemKey)
            else -> null
        }

    /**
     * Only PREP_TIME sends numeric filters, so a PREP_TIME search carries both numeric and point
     * filters.
     */
    private val numericFilters: String?
        get() = if (searchType == SearchType.PREP_TIME) {
            BrowseUtil.getNumericFilters(browseItemKey, searchType)
        } else {
            null
        }

    private val facetFilters: String
        get() = BrowseUtil.getFacetFilters(browseItemKey, searchType, rootFacet)

    private val attributes: String
        get() = SearchUtil.getAttributesToRetrieve(attributesToRetrieve)

    /**
     * A restaurant list asks only for the brand id, plus the facet key when one was given; every
     * other type uses the shared SearchFoods attribute set.
     */
    private val attributesToRetrieve: Set<String>
        get() = if (searchType == SearchType.RESTAURANT_LIST) {
            HashSet<String>().apply {
                add("restaurant.brandId")
                browseFacetKey?.let { add(it) }
            }
        } else {
            SearchFoods.attributesToRetrieve
        }

    /**
     * Holds the text of the last doSearch call so that load-more requests keep filtering by the
     * same query.
     */
    var searchQuery: String = ""

    /**
     * Submitting only hides the keyboard. Each text change runs a replacing search, so every
     * keystroke issues a new request from page 0.
     */
    val onQueryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            UIUtil.hideKeyboard(view)
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            doSearch(newText, true)
            return false
        }
    }

    /**
     * The restaurantBrandId default of "0" matches the "no restaurant brand" value that
     * initializeVariables and doSearch test for.
     */
    data class InstanceParametersBundle(
            val browseItemKey: String,
            val browseFacetKey: String?,
            val searchType: SearchType,
            val rootFacet: String?,
            val isPaginationDisabled: Boolean = false,
            val alphabetizeResults: Boolean = false,
            val restaurantBrandId: String = "0")

    override fun isSearchLockedOpen() = true

    companion object {
        /**
         * The Bundle keys written here must match the ones read back in initializeVariables. Null
         * facet and root keys are stored as null and read back as null.
         */
        fun newInstance(instanceParametersBundle: InstanceParametersBundle) = BrowseResultsFragment().apply {
            val arguments = Bundle().apply {
                putString("BrowseItemKey", instanceParametersBundle.browseItemKey)
                putString("BrowseFacetKey", instanceParametersBundle.browseFacetKey)
                putString("BrowseRestaurantBrandId", instanceParametersBundle.restaurantBrandId)
                putSerializable("SearchType", instanceParametersBundle.searchType)
                putString("BrowseRootFacetKey", instanceParametersBundle.rootFacet)
                putBoolean("BrowseDisablePaginationKey", instanceParametersBundle.isPaginationDisabled)
                putBoolean("BrowseAlphabetizeResultsKey", instanceParametersBundle.alphabetizeResults)
            }
            setArguments(arguments)
        }
    }

    /**
     * queryParametersBundleFrom always passes null for facets.
     */
    private data class QueryParametersBundle(
            val query: String,
            val facets: String?,
            val attributes: String,
            val cmxIndex: CmxIndex,
            val pageNumber: Long,
            val hitsPerPage: Int,
            val numericFilters: String?,
            val pointFilters: String?,
            val facetFilters: String?
    )

    /**
     * Injection happens before the arguments are read. Without arguments, the lateinit fields stay
     * unset and the first read of any of them throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FoodSingleton.getComponent(requireContext()).inject(this)
        arguments?.let { initializeVariables(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_browse_results, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setupList must run before any result is displayed, because displayBrowseFoodResults
        // calls reset on the scroll listener it creates.
        setupList()

        // A fresh start searches with an empty query, which becomes "*". A recreated fragment
        // instead restores the rows saved in onSaveInstanceState, replacing whatever the adapter
        // holds, and sends no request.
        if (savedInstanceState == null) {
            doSearch("", true)
        } else {
            resultsAdapter.addResults(savedInstanceState.getParcelableArrayList<BrowseFoodResult>("KEY_SAVED_ADAPTER_ITEMS"), true)
        }
    }

    override fun onResume() {
        super.onResume()
        resultsAdapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that onActivityCreated reads back.
        outState.putParcelableArrayList("KEY_SAVED_ADAPTER_ITEMS", resultsAdapter.results)
    }

    override fun onItemClicked(item: BrowseFoodResult, type: SearchType) {
        // Restaurant rows cast the host to BrowseResultsActivity, which throws ClassCastException
        // under any other activity, and pass the restaurant's name and brand id to drill into it.
        if (SearchType.RESTAURANT_LIST == searchType && item.restaurant != null) {
            (activity as BrowseResultsActivity).onRestaurantItemClicked(item.restaurant.name,
                    item.restaurant.brandId, SearchType.from(SearchType.OTHER.toString()), rootFacet)
        } else {
            val pathTakenToTrack = getPathTakenToTrack(item)

            // Source types not listed here produce no navigation.
            when (item.sourceType) {
                FoodSourceType.WWFOOD, FoodSourceType.WWVENDORFOOD -> startFoodDetailActivity(item, pathTakenToTrack)
                FoodSourceType.WWRECIPE -> startRecipeDetailActivity(item, pathTakenToTrack)
                FoodSourceType.WWMEAL -> startMealDetailActivity(item, pathTakenToTrack)
            }
        }
    }

    override fun trackPageName(abstractAnalytics: AbstractAnalytics) {
        // "0" means no brand, so the page name comes from the search type. Otherwise it uses
        // restaurantName, which initializeVariables copied from the original browseItemKey before
        // doSearch could overwrite it.
        if (restaurantBrandId == "0") {
            abstractAnalytics.trackPageName(BrowseOmnitureUtil.getPageName(rootFacet, searchType))
        } else {
            abstractAnalytics.trackPageName(BrowseOmnitureUtil.getPageName(rootFacet, restaurantName))
        }
    }

    private fun setupList() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(recyclerView.context)

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = resultsAdapter

        endlessRecyclerOnScrollListener = object : EndlessRecyclerOnScrollListener(
                linearLayoutManager, linearLayoutManager, 20) {
            // The page number supplied by the listener is ignored; queryParametersBundleFrom
            // derives the next page from the adapter.
            override fun onLoadMore(pageNumber: Int) {
                if (!isPaginationDisabled) {
                    doSearch(searchQuery, false)
                }
            }
        }
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)

        val dividerItemDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.search_inset_divider)
        divider?.let { dividerItemDecoration.setDrawable(it) }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    /**
     * Each call records the query and shows the spinner. With a brand set, it rewrites searchType
     * and browseItemKey before the bundle is built, so every computed filter and the index reflect
     * the restaurant-item search.
     */
    internal fun doSearch(query: String, shouldReplace: Boolean) {
        searchQuery = query

        val loadingProgressBar = requireView().findViewById<ProgressBar?>(R.id.loadingProgressBar)
        loadingProgressBar?.visibility = View.VISIBLE

        if (restaurantBrandId != "0") {
            searchType = SearchType.RESTAURANT_ITEM
            browseItemKey = restaurantBrandId
        }

        val bundle = queryParametersBundleFrom(query, shouldReplace)
        // The adapter's page number is updated when the request is sent, before any response
        // arrives.
        resultsAdapter.setPageNumber(bundle.pageNumber)
        performSearch(bundle, shouldReplace)
    }

    private fun performSearch(bundle: QueryParametersBundle, shouldReplace: Boolean) {
        // Arguments are positional and must follow the service signature; the tenth slot is always
        // null.
        foodSearchService.getBrowseFoodResults(
                bundle.cmxIndex.toString(),
                bundle.query,
                bundle.attributes,
                bundle.facets,
                bundle.pageNumber,
                bundle.hitsPerPage,
                bundle.facetFilters,
                bundle.numericFilters,
                bundle.pointFilters,
                null,
                SearchUtil.getAnalyticsTag(null)).enqueue(getSearchFoodCallback(shouldReplace))
    }

    /**
     * Both paths hide the spinner through the nullable view, since the response may arrive after
     * the view is gone. An unsuccessful response or a null body leaves the list unchanged.
     */
    private fun getSearchFoodCallback(shouldReplace: Boolean): Callback<BrowseFoodResults> {
        return object : Callback<BrowseFoodResults> {
            override fun onResponse(call: Call<BrowseFoodResults>, response: Response<BrowseFoodResults>) {
                val loadingProgressBar = view?.findViewById<ProgressBar?>(R.id.loadingProgressBar)
                loadingProgressBar?.visibility = View.GONE
                if (response.isSuccessful) {
                    response.body()?.let {
                        val list = prepareResults(it)
                        // Null hits become an empty list; nbHits is the total hit count reported
                        // by the service, not the size of this page.
                        displayBrowseFoodResults(list ?: listOf(), it.nbHits, shouldReplace)
                    }
                }
            }

            override fun onFailure(call: Call<BrowseFoodResults>, t: Throwable) {
                Timber.e(t, "doSearch")
                val loadingProgressBar = view?.findViewById<ProgressBar?>(R.id.loadingProgressBar)
                loadingProgressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * The sort replaces hits on the response object itself. It orders only the current page by
     * name, so each appended page is sorted on its own rather than merged into the rows already
     * shown.
     */
    private fun prepareResults(prepareResults: BrowseFoodResults): List<BrowseFoodResult>? {
        if (alphabetizeResults) {
            prepareResults.hits?.let {
                prepareResults.hits = it.sortedBy { hit -> hit.name }
            }
        }
        return prepareResults.hits
    }

    private fun queryParametersBundleFrom(rawQuery: String, shouldReplace: Boolean): QueryParametersBundle {
        // "*" stands in for an empty query so that the search still returns everything in the
        // browse category.
        val query = if (rawQuery.isNotEmpty()) rawQuery else "*"
        // A replacing search or disabled pagination always asks for page 0; a load-more with the
        // adapter at page 2 asks for page 3.
        val pageNumber = if (!shouldReplace && !isPaginationDisabled) resultsAdapter.pageNumber + 1L else 0L

        return QueryParametersBundle(
                query,
                null,
                attributes,
                cmxIndex,
                pageNumber,
                hitsPerPage,
                numericFilters,
                pointFilters,
                facetFilters)
    }

    private fun displayBrowseFoodResults(hits: List<BrowseFoodResult>, nbHits: Long, shouldReplace: Boolean) {
        // Skips the update when the fragment is no longer attached, because the callback can fire
        // after removal.
        if (isAdded) {
            resultsAdapter.addResults(hits, shouldReplace)

            if (shouldReplace) {
                // After a replacement, the scroll listener's paging state starts over to match the
                // fresh list.
                endlessRecyclerOnScrollListener.reset()
            }

            // For example, with nbHits 45 and 40 rows shown, more pages remain; once the third
            // page brings the count to 45, setHasMore receives false.
            resultsAdapter.setHasMore(nbHits > resultsAdapter.itemCount)

            // The no-results view and the list are shown exclusively, based on the adapter's count
            // after the merge.
            if (resultsAdapter.itemCount > 0) {
                val noResultsView = requireView().findViewById<RelativeLayout?>(R.id.noResultsView)
                noResultsView?.visibility = View.GONE
                val recyclerView = requireView().findViewById<RecyclerView?>(R.id.recyclerView)
                recyclerView?.visibility = View.VISIBLE
            } else {
                val noResultsView = requireView().findViewById<RelativeLayout?>(R.id.noResultsView)
                noResultsView?.visibility = View.VISIBLE
                val recyclerView = requireView().findViewById<RecyclerView?>(R.id.recyclerView)
                recyclerView?.visibility = View.GONE
            }
        }
    }

    /**
     * The restaurant check runs last and overrides the source-type mapping. Unknown source types
     * fall back to BROWSE_FOODS.
     */
    private fun getPathTakenToTrack(browseFoodResult: BrowseFoodResult): FoodOmnitureConstants.PathTakenToTrack {
        val sourceType = browseFoodResult.sourceType

        val trackedTab = when (sourceType) {
            FoodSourceType.WWFOOD, FoodSourceType.WWVENDORFOOD -> FoodOmnitureConstants.PathTakenToTrack.BROWSE_FOODS
            FoodSourceType.WWRECIPE -> FoodOmnitureConstants.PathTakenToTrack.BROWSE_RECIPES
            FoodSourceType.WWMEAL -> FoodOmnitureConstants.PathTakenToTrack.BROWSE_MEALS
            else -> FoodOmnitureConstants.PathTakenToTrack.BROWSE_FOODS
        }

        if (browseFoodResult.restaurant != null || browseFoodResult.type == FoodType.RESTAURANT) {
            return FoodOmnitureConstants.PathTakenToTrack.BROWSE_RESTAURANTS
        }

        return trackedTab
    }

    private fun startRecipeDetailActivity(item: BrowseFoodResult, pathTakenToTrack: FoodOmnitureConstants.PathTakenToTrack) {
        RecipeDetailActivity.startWith(activity,
                item.sourceType,
                item._id,
                item.versionId,
                item.getQuantity(),
                null,
                IngredientType.get(activity),
                null,
                pathTakenToTrack,
                FoodOmnitureConstants.TabSelectionType.NA,
                null,
                1000)
    }

    private fun startMealDetailActivity(item: BrowseFoodResult, pathTakenToTrack: FoodOmnitureConstants.PathTakenToTrack) {
        MealDetailActivity.startWith(
                activity,
                item.sourceType,
                item._id,
                item.versionId,
                IngredientType.get(activity),
                pathTakenToTrack,
                FoodOmnitureConstants.TabSelectionType.NA,
                null,
                1000)
    }

    private fun startFoodDetailActivity(item: BrowseFoodResult, pathTakenToTrack: FoodOmnitureConstants.PathTakenToTrack) {
        // Navigation happens only while the fragment is attached to an activity.
        activity?.let {
            val arguments = Arguments.builder()
                    .setId(item._id)
                    .setVersion(item.versionId)
                    .setPortionId(item.portionId)
                    .setQuantity(item.getQuantity())
                    .setSourceType(item.sourceType)
                    .setIngredientType(IngredientType.get(activity))
                    .setOriginPath(pathTakenToTrack)
                    .setTabSelectedToTrack(FoodOmnitureConstants.TabSelectionType.NA)
                    .build()

            FoodDetailActivity.startWithTransaction(it, arguments, 1000)
        }
    }

    /**
     * Runs only when arguments exist and fills every lateinit field except the scroll listener.
     */
    private fun initializeVariables(bundle: Bundle) {
        browseItemKey = bundle.getString("BrowseItemKey") ?: ""
        browseFacetKey = bundle.getString("BrowseFacetKey")
        // "0" stands for "no restaurant brand"
        val brandId = bundle.getString("BrowseRestaurantBrandId")
        // Null and empty brand ids both collapse to "0".
        restaurantBrandId = if (brandId.isNullOrEmpty()) "0" else brandId
        // The cast throws if the SearchType key is missing, so every caller must go through
        // newInstance.
        searchType = bundle.getSerializable("SearchType") as SearchType
        rootFacet = bundle.getString("BrowseRootFacetKey")
        restaurantName = browseItemKey
        // When these keys are absent, both flags default to true, unlike the false field defaults.
        isPaginationDisabled = bundle.getBoolean("BrowseDisablePaginationKey", true)
        alphabetizeResults = bundle.getBoolean("BrowseAlphabetizeResultsKey", true)
    }
}
