/*
 * Shows a searchable, paginated list of restaurant names, backed by a Mavericks view model.
 * doSearch records the query and dispatches a load action. invalidate reacts to each state change:
 * loading shows the spinner, success hands the model to the adapter and switches between the list
 * and the empty screen, and a selected restaurant opens the results screen. The scroll listener is
 * lateinit and assigned only in setupList, so setupList has to run before any successful result is
 * shown.
 */
package com.belvarex.food.browse.browsecategory.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.FoodFragmentCallbacks
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.browse.BrowseAnalytics
import com.belvarex.food.browse.browsecategory.presentation.adapters.BrowseCategoryRestaurantNameAdapter
import com.belvarex.food.browse.browsecategory.presentation.adapters.CategoriesStickyHeaderDecoration
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryRestaurantItem
import com.belvarex.food.browse.browsecategory.presentation.model.RestaurantNamesUiModel
import com.belvarex.food.browse.browseresults.presentation.BrowseResultsActivity
import com.belvarex.food.browse.browseresultsnew.ui.BrowseResultsNoItemsScreen
import com.belvarex.food.browse.common.presentation.EndlessRecyclerOnScrollListener
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.food.common.model.IngredientType
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.util.hideKeyboard

class BrowseCategoryRestaurantFragment : FoodBaseFragment(),
    BrowseCategoryRestaurantItemListener,
    FoodFragmentCallbacks, HasSearch, HasAnalytics, MavericksView {

    private val viewModel: BrowseCategoryViewModel by fragmentViewModel()
    /**
     * The adapter holds the rows, the hasMore flag and the current query, and it reports taps back
     * through this fragment as its item listener.
     */
    private var browseAdapter = BrowseCategoryRestaurantNameAdapter(this, true)
    private lateinit var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener
    /**
     * When true, the scroll listener stops asking for more pages and every search replaces the
     * list instead of adding to it.
     */
    private var isPaginationDisabled: Boolean = false

    override val screenName: ScreenName by lazy { ScreenName("food_browse_restaurants_byname") }
    override val analytics: Analytics by lazy { requireActivity().getAppComponent().analytics() }
    override val productAreas = setOf("what_to_eat", "restaurants")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FoodSingleton.getComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_browse_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty screen renders only when a loaded result has an empty hits list; while no
        // result exists yet, the chain yields null and nothing is drawn.
        noResultsView.setContent {
            val state by viewModel.collectAsState()

            // Only an actually empty result list shows the empty screen.
            if (state.restaurantNames()?.restaurants?.hits?.isEmpty() == true) {
                BrowseResultsNoItemsScreen(false)
            }
        }

        // Ties the composition's disposal to the view tree lifecycle, so it is released when the
        // fragment's view is destroyed.
        noResultsView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // The list and its scroll listener must exist before the first search, because its success
        // path resets that listener.
        setupList()
        // Fire the initial search with no query.
        doSearch("", shouldReplace = true)
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            when (state.restaurantNames) {
                is Loading -> loadingProgressBar.visibility = View.VISIBLE
                is Success -> {
                    val restaurants = state.restaurantNames.invoke()
                    showBrowseCategoryRestaurantItems(restaurants)
                }
                else -> {
                    // Nothing to do.
                }
            }

            // The selection stays in state until OpenedSelectedRestaurant is dispatched, which
            // launchBrowseResultsActivity does right after starting the activity; while the
            // selection is still set, each invalidate would launch again.
            state.selectedRestaurantItem?.let { restaurant ->
                launchBrowseResultsActivity(restaurant)
            }
        }
    }

    /**
     * These getters look up the view on every access through requireView, so they throw if the
     * fragment has no view.
     */
    private val loadingProgressBar: ProgressBar
        get() = requireView().findViewById(R.id.loadingProgressBar)

    private val recyclerView: RecyclerView
        get() = requireView().findViewById(R.id.recyclerView)

    private val noResultsView: ComposeView
        get() = requireView().findViewById(R.id.noResultsView)

    /**
     * Any other async state (not loading, not success) leaves the spinner and list as they were.
     */
    private fun showBrowseCategoryRestaurantItems(uiModel: RestaurantNamesUiModel) {
        browseAdapter.setRestaurantList(uiModel.restaurants, uiModel.isRefresh)
        loadingProgressBar.visibility = View.GONE

        // Reset the scroll listener so we can load more items, if applicable
        endlessRecyclerOnScrollListener.reset()
        browseAdapter.hasMore = uiModel.hasMore
        browseAdapter.query = searchQuery

        // The adapter's total count decides visibility; for example, a refresh that yields zero
        // rows hides the list and shows the empty screen.
        if (browseAdapter.itemCount > 0) {
            noResultsView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        } else {
            noResultsView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    private fun setupList() {
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = browseAdapter
        // Loading more reuses the last query with shouldReplace false, so the next page is added
        // to the current rows.
        endlessRecyclerOnScrollListener = object : EndlessRecyclerOnScrollListener(layoutManager, 20) {
            override fun onLoadMore() = doSearch(searchQuery, false)
            override fun hasMore(): Boolean {
                // Stops paging when pagination is disabled or the last response reported no more
                // results.
                return isPaginationDisabled.not() && browseAdapter.hasMore
            }
        }
        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)

        // The sticky header decoration reads the adapter's data to draw headers over the list.
        recyclerView.addItemDecoration(CategoriesStickyHeaderDecoration(browseAdapter, requireView()))

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.search_inset_divider)
        // The divider keeps its default drawable if the inset divider cannot be resolved.
        if (drawable != null) {
            decoration.setDrawable(drawable)
        }
        recyclerView.addItemDecoration(decoration)
    }

    private fun doSearch(query: String, shouldReplace: Boolean) {
        // Every search, including each keystroke and each extra page, is tracked with a page name
        // built from the query.
        FoodAnalyticsUtil.trackAction(
            this,
            BrowseAnalytics.getPageName("category", query),
            "food"
        )
        this.searchQuery = query

        loadingProgressBar.visibility = View.VISIBLE

        // If pagination is disabled or we want to refresh from the beginning, load the API with the replace flag
        // so that the response is added to the data list -- not appended.
        val append = shouldReplace || isPaginationDisabled
        viewModel.dispatch(Action.LoadRestaurantNames(query = query, isRefresh = append))
    }

    /**
     * The latest query; the adapter receives it on each result, and onLoadMore uses it for the
     * next page.
     */
    private var searchQuery = ""

    /**
     * Exposed for the hosting search view. Submitting only hides the keyboard and consumes the
     * event, and each text change starts a fresh replacing search.
     */
    val onQueryTextListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            view?.hideKeyboard()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Live search-as-you-type.
            doSearch(newText, shouldReplace = true)
            return false
        }
    }

    /**
     * Reported to the host through HasSearch.
     */
    override val isSearchLockedOpen = true

    private fun launchBrowseResultsActivity(restaurantItem: BrowseCategoryRestaurantItem) {
        // The ingredient type and the consolidated-tracking flag come from the host activity; the
        // flag falls back to false when the fragment is detached.
        val ingredientType = IngredientType.get(activity)
        val shouldGoBackToConsolidatedTracking = activity?.let { activity ->
            ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(activity)
        } ?: false
        BrowseResultsActivity.startResultsRestaurant(
            requireContext(),
            restaurantItem,
            ingredientType,
            shouldGoBackToConsolidatedTracking
        )
        viewModel.dispatch(Action.OpenedSelectedRestaurant)
    }

    //region BrowseCategoryRestaurantItemListener implementation
    override fun onItemClicked(browseItem: BrowseCategoryRestaurantItem) {
        // Logs the tap with the brand id, then stores the selection in state; navigation happens
        // later in invalidate, not here.
        FoodAnalyticsUtil.trackAction(
            this, "restaurant_tap", "food",
            params = mapOf("id" to browseItem.result.brandId)
        )

        viewModel.dispatch(Action.SelectRestaurant(browseItem))
    }
    //endregion
}
