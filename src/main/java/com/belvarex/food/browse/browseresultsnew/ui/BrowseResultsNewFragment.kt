/*
 * Hosts the browse-results screen as a Compose view inside a fragment and adds a helper that opens
 * guide URLs. After injection, onCreateView composes the content, gets the view model and sends
 * one initial Load for the category item taken from the activity intent. SetScreenComposable feeds
 * view-model state to BrowseResultsScreen and turns its events into analytics, navigation, more
 * searches or calls to listeners that the host registers through FragmentWithFilter. Typed queries
 * go through a debounced doSearch, which records the query that load-more and filter changes later
 * reuse.
 */
package com.belvarex.food.browse.browseresultsnew.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.ScreenName
import com.belvarex.food.FoodFragmentCallbacks
import com.belvarex.food.FoodSingleton
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.base.FoodBaseFragment
import com.belvarex.food.browse.BrowseAnalytics
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryBaseItem
import com.belvarex.food.browse.browseresults.presentation.Action
import com.belvarex.food.browse.browseresults.presentation.FragmentWithFilter
import com.belvarex.food.browse.browseresults.presentation.model.FoodFilterType
import com.belvarex.food.browse.browseresultsnew.presentation.BrowseResultsNewState
import com.belvarex.food.browse.browseresultsnew.presentation.BrowseResultsNewViewModel
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.search.model.BrowseFoodResult
import com.belvarex.theme.WWTheme
import com.belvarex.tracking.extensions.routeToScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Parses the URL and opens it through the context's routeToScreen. If parsing throws, the error is
 * logged and the method returns without navigating.
 */
fun BaseFragment.navigateToGuide(guideURL: String) {
    val guideUri = try {
        Uri.parse(guideURL)
    } catch (e: Exception) {
        Timber.e(e, "Could not navigate to guide with uri $guideURL")
        return
    }
    context.routeToScreen(guideUri)
}

class BrowseResultsNewFragment : FoodBaseFragment(), FoodFragmentCallbacks, HasSearch, FragmentWithFilter {

    /**
     * Read lazily from the hosting activity's intent extra "item", since requireActivity only
     * works once the fragment is attached. The value is null when the extra is absent.
     */
    private val browseCategoryItemDelegate = lazy { requireActivity().intent.getParcelableExtra<BrowseCategoryBaseItem>(
        "item") }

    internal fun getBrowseCategoryItem() = browseCategoryItemDelegate.value

    /**
     * Each text change restarts a debounced search that replaces the current results; returning
     * false leaves the SearchView's default handling in place. Submit only hides the keyboard and
     * reports the event as handled.
     */
    val onQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            doSearch(newText, true)
            return false
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            view?.hideKeyboard()
            return true
        }
    }

    private var onClearListener: ((FoodFilterType) -> Unit)? = null
    private var onShowFiltersListener: (() -> Unit)? = null
    /**
     * Last query actually sent to the view model. Load-more and filter changes reuse it so they
     * match the search text being shown.
     */
    private var searchQuery: String = ""
    /**
     * Pending debounced search, cancelled whenever a new search starts so only the latest one
     * runs.
     */
    private var searchJob: Job? = null
    /**
     * Assigned during composition in onCreateView. If doSearch's coroutine or onFilterChanged runs
     * before the content is first composed, this lateinit access throws.
     */
    lateinit var viewModel: BrowseResultsNewViewModel

    override val isSearchLockedOpen: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FoodSingleton.getComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                viewModel = mavericksViewModel<BrowseResultsNewViewModel, BrowseResultsNewState>()

                // Keyed on Unit, so the initial Load runs once when the content enters
                // composition. The !! throws if the intent carries no "item" extra.
                LaunchedEffect(Unit) {
                    viewModel.dispatch(Action.Load(getBrowseCategoryItem()!!))
                }

                WWTheme {
                    SetScreenComposable()
                }
            }
        }
    }

    @Composable
    internal fun SetScreenComposable() {
        val state by viewModel.collectAsState()
        // A tapped item logs its id and whether it came from recents (the pair's second value)
        // before opening details. Load-more repeats the last query without replacing results.
        // Removing or editing filters does nothing until the host sets the listeners, and guide
        // URLs open only when they are non-null.
        BrowseResultsScreen(
            state = state,
            onRemoveFilter = { onClearListener?.invoke(it) },
            onItemClicked = { pair ->
                FoodAnalyticsUtil.genericTrackAction(analytics = requireActivity().appComponent.analytics(),
                    screenName = ScreenName("food_browse_restaurants_restaurantname"),
                    category = "food",
                    action = "restaurant_item_tap",
                    params = mapOf(
                        "id" to pair.first.id,
                        "from_recents" to pair.second,
                    )
                )
                routeToDetailsActivity(pair.first.obsoleteFoodResult)
            },
            onLoadMore = { doSearch(searchQuery, false) },
            editFiltersClicked = { onShowFiltersListener?.invoke() },
            onNavigateToGuide = { it?.let { navigateToGuide(it) } }
        )
    }

    private fun routeToDetailsActivity(foodResult: BrowseFoodResult) {
        TrackableItemUtil.goToDetail(
            trackableItem = foodResult.toTrackedItem(),
            activity = requireActivity(),
            false
        )
    }

    /**
     * shouldReplace goes straight into LoadCategoryItems: true for typed queries, false for
     * load-more.
     */
    private fun doSearch(query: String, shouldReplace: Boolean) {
        searchJob?.cancel()
        // launchWhenStarted holds the work while the fragment is below STARTED. Because the
        // previous job is cancelled within the 300 ms window, typing "pi" and then "piz" quickly
        // sends only "piz".
        searchJob = lifecycleScope.launchWhenStarted {
            // Debounce typing before searching
            delay(300L)
            FoodAnalyticsUtil.genericTrackAction(
                analytics = requireActivity().appComponent.analytics(),
                screenName = ScreenName("food_browse_restaurants_restaurantname"),
                category = "food",
                action = BrowseAnalytics.getPageName("results", query)
            )
            // Updated only after the debounce, so a cancelled query never becomes the value reused
            // by load-more or filters.
            searchQuery = query
            viewModel.dispatch(Action.LoadCategoryItems(shouldReplace, query))
        }
    }

    override fun setOnClearListener(onClear: (filterType: FoodFilterType) -> Unit) {
        onClearListener = onClear
    }

    override fun setOnShowFiltersListener(onShowFilter: () -> Unit) {
        onShowFiltersListener = onShowFilter
    }

    /**
     * The filter is applied only when the intent carried a category item. The current query is
     * sent along so the search text stays in effect after filtering.
     */
    override fun onFilterChanged(filter: Filter) {
        getBrowseCategoryItem()?.run {
            viewModel.dispatch(Action.ApplyFilter(filter, searchQuery))
        }
    }

    companion object
}
