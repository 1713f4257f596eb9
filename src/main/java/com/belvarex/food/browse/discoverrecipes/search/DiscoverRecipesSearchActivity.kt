/*
 * Runs the recipe search screen. It has a custom action bar with the query title and filter count,
 * a two-column results grid whose adapter is rebuilt from the current query and filter, and a
 * filter dialog fed by dietary tags fetched once at creation. Applying a filter, changing the
 * query or an OK result for request 20022 resets the scroll position and refreshes the results.
 * Tapping an item saves its position, records click analytics, builds a conversion action and
 * opens the matching details screen. Item taps are ignored until a search has reported its
 * analytics through onSearchPerformed.
 */
package com.belvarex.food.browse.discoverrecipes.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.asBundle
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants.PathTakenToTrack
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.browse.discoverrecipes.filterdialog.DiscoverRecipesFilterAnalytics
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogFragment
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.util.DiscoverRecipesPaginationHelper
import com.belvarex.food.browse.discoverrecipes.util.FilterHelper
import com.belvarex.food.browse.discoverrecipes.util.FiltersManager
import com.belvarex.food.browse.model.DietaryFilterItem
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.ResourceProvider
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.util.EmptyStateHelper
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.details.meal.presentation.MealDetailsActivity
import com.belvarex.food.favorites.data.FoodFavoriteRepository
import com.belvarex.food.tracking.search.presentation.SearchPerformedResult
import com.belvarex.food.tracking.search.utils.UASMainSearch
import com.belvarex.food.widget.GridSpacingItemDecoration
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.model.search.SearchAnalytic
import com.belvarex.foundation.ui.activity.activity
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.view.EmptyRecyclerView
import com.belvarex.search.FoodBaseSearchActivity
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.adapter.DiscoverRecipesSearchAdapter
import com.belvarex.search.model.SearchFood
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sydalio.android.`$InternalALPlugin`
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.serialization.json.Json
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Maps a search hit to details-screen arguments; a null quantity becomes 0, and the origin path
 * and tab are fixed to search and NA.
 */
fun SearchFood.toArguments(): Arguments =
        Arguments(
                id = this._id,
                version = this.versionId,
                portionId = this.portionId,
                quantity = this.quantity ?: 0.0f,
                originPath = PathTakenToTrack.SEARCH,
                tabSelectedToTrack = TabSelectionType.NA,
                sourceType = this.sourceType,
                clickAnalytics = this.analytics,
                vegetableServings = this.vegetableServings
        )

class DiscoverRecipesSearchActivity :
    FoodBaseSearchActivity<SearchFood>(),
    FilterDialogFragment.HasFilterApply,
    UpdateSearchQuery,
    HasAnalytics,
    SearchCallbacks {

    // Read from the application component on every access rather than cached.
    override val analytics: Analytics
        get() = application.appComponent.analytics()

    private val tag = DiscoverRecipesSearchActivity::class.java.simpleName

    // Built lazily from PLACE, which also tags filter-error analytics.
    override val screenName: ScreenName by lazy { ScreenName(PLACE) }

    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var filterHelper: FilterHelper

    @Inject
    lateinit var discoverRecipesPaginationHelper: DiscoverRecipesPaginationHelper

    @Inject
    lateinit var foodSearchClient: FoodSearchClient

    @Inject
    lateinit var foodFavoriteRepository: FoodFavoriteRepository

    @Inject
    lateinit var uasMainSearch: UASMainSearch

    // Set by onSearchPerformed; when one call carries several analytics, it holds the session
    // started for the last one.
    lateinit var searchSession: AnalyticsSession<AnalyticsSession.Type.Search.Event>
    private lateinit var analyticsList: List<SearchAnalytic>
    private lateinit var searchResult: SearchPerformedResult
    // Filled from the facet response and empty until that request succeeds, so a dialog opened
    // earlier gets no dietary options.
    private val dietaryFilterItems = arrayListOf<DietaryFilterItem>()

    // Shared instance whose filters are reset when this screen is destroyed.
    private val filtersManager = FiltersManager.sharedInstance

    // Read by the span lookup, the item decoration, the empty state and each new adapter, so
    // applyFilter must replace it before refreshing.
    private var currentFilter = Filter()

    // Starts empty, so the first non-empty query counts as a change in onQueryUpdated.
    private var searchQuery: String = ""

    override val isSearchLockedOpen: Boolean = true

    private var goBackToConsolidatedTracking = false

    // Adapter position of the last tapped item, restored in onResume; zeroed when the filter or
    // the query changes.
    private var savedScrollPosition = 0

    // Every adapter the base class installs triggers a header visibility check against the new
    // contents.
    override var recyclerAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?
        get() = super.recyclerAdapter
        set(value) {
            super.recyclerAdapter = value
            hideOrShowHeader()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the facet fetch, which uses the injected search client.
        FoodSingleton.getComponent(this).inject(this)
        fetchDietaryFacetFilters()
        (searchCard as CardView).radius = 0f

        // Creates the custom bar that holds the searchQuery title and filterCount views, which
        // updateSearchQuery and updateFiltersIcon later look up.
        setupCustomActionBar()

        // The key must match the one startWithQuery writes.
        if (intent.hasExtra("key_recipe_search_query")) {
            val queryToSearchWith = intent.getStringExtra("key_recipe_search_query")
            searchView.setQuery(queryToSearchWith, true)
        }

        setupNewRecipeRecyclerView()

        this.intent?.let {
            // Stored so it can be passed to the details screen in each item's arguments.
            goBackToConsolidatedTracking = ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(it)
        }
    }

    // Returns null and sets nothing up when the activity has no support action bar.
    private fun setupCustomActionBar(): ActionBar? {
        return supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            val inflater = LayoutInflater.from(activity)
            val layout = inflater.inflate(R.layout.search_recipes_custom_actionbar, null)
            val params = ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT
            )
            setCustomView(layout, params)
            val parent = customView.parent as Toolbar
            val customActionBar = parent.findViewById<ConstraintLayout>(R.id.search_custom_action_bar)
            // Forces the bar to the full display width.
            customActionBar.layoutParams.width = windowManager.defaultDisplay.width
            val searchName = customActionBar.findViewById<TextView>(R.id.searchQuery)
            searchName.setTextAppearance(this@DiscoverRecipesSearchActivity, R.style.Headline2)
            customActionBar.setBackgroundColor(ContextCompat.getColor(this@DiscoverRecipesSearchActivity, R.color.ww500))
            val customView = customView
            val filterView = customView.findViewById<ConstraintLayout>(R.id.searchFilterGroup)
            // The filter group is hidden, but both it and the filter image still open the filter
            // dialog when tapped.
            filterView.visibility = View.GONE
            filterView.setOnClickListener {
                filterButtonClicked()
            }
            customView.findViewById<ImageView>(R.id.filterImage).setOnClickListener {
                filterButtonClicked()
            }
            //expands the custom action bar across entire width of the screen
            val toolbar = customView.parent as Toolbar
            // Zero padding and content insets remove the toolbar's side gaps so the custom view
            // runs edge to edge.
            toolbar.setPadding(0, 0, 0, 0)
            toolbar.setContentInsetsAbsolute(0, 0)
            updateFiltersIcon()
        }
    }

    private fun setupNewRecipeRecyclerView() {
        val gridLayoutManager = GridLayoutManager(this, SPAN_COUNT)
        // With filters applied, position 0 takes both columns; otherwise every item takes one. For
        // example, with filters, item 0 fills row one and items 1 and 2 share row two; without
        // filters, items 0 and 1 share row one.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                if (position == 0 && currentFilter.hasFilters) SINGLE_SPAN_COUNT else DEFAULT_SPAN_COUNT
        }

        recyclerView?.layoutManager = gridLayoutManager
        val rootView = findViewById<View>(R.id.search_root)
        rootView?.setBackgroundColor(ContextCompat.getColor(this, R.color.ww500))
        recyclerView?.setBackgroundColor(ContextCompat.getColor(this, R.color.ww500))

        // 12dp side padding and 6dp top padding, converted to pixels; no bottom padding.
        val xLeftRightPadding = convertDPToPixels(12).toInt()
        val yTopPadding = convertDPToPixels(6).toInt()
        recyclerView?.setPadding(xLeftRightPadding, yTopPadding, xLeftRightPadding, 0)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume, with the empty-state button opening the filter dialog.
        EmptyStateHelper.setupEmptyFilterState(this, R.layout.view_no_filtered_results) { filterButtonClicked() }
        chooseEmptyStateContent(currentFilter)
        (recyclerView as EmptyRecyclerView).emptyView?.setBackgroundColor(
            ContextCompat.getColor(this, R.color.ww520)
        )
        // Returns to the tapped item after coming back from details; the position is 0 after a
        // filter or query change.
        scrollToPreviousPosition(savedScrollPosition)
    }

    private fun chooseEmptyStateContent(filter: Filter) {
        // With filters applied the text suggests broadening them; with none it shows the no-items
        // subtitle.
        `$InternalALPlugin`.setText(
            findViewById<TextView>(R.id.empty_state_description),
            with(filter) {
                if (hasFilters) {
                    R.string.consolidated_tracking_filter_broaden
                } else {
                    R.string.no_restaurant_items_found_subtitle
                }
            }
        )

        // Uses currentFilter rather than the parameter; applyFilter assigns it first, so both
        // agree there.
        findViewById<View>(R.id.edit_filters_button).visibility =
            if (currentFilter.hasFilters) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared filter state so it does not carry over to the next user of
        // FiltersManager.sharedInstance.
        filtersManager.resetAllFilters()
        // Disposes the pending facet request so its callback is not delivered after destruction.
        compositeDisposable.clear()
    }

    override fun getAdapter(searchQuery: String): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        // A new adapter captures the query and currentFilter when it is created, so a filter
        // change reaches the results only through a new adapter; the activity itself is passed for
        // several of its callback parameters.
        return DiscoverRecipesSearchAdapter(
            this,
            discoverRecipesPaginationHelper,
            foodSearchClient,
            searchQuery,
            currentFilter,
            this,
            this,
            this,
            resourceProvider,
            foodFavoriteRepository
        )
    }

    // Shows the filter button in the search wrapper and wires it to the dialog; it is called after
    // the base class sets up or refreshes the search view.
    private fun addFilterView() {
        searchWrapper.findViewById<View>(R.id.filter).run {
            visibility = View.VISIBLE
            setOnClickListener {
                filterButtonClicked()
            }
        }
    }

    override val itemDecoration: RecyclerView.ItemDecoration by lazy {
        GridSpacingItemDecoration(
            SPAN_COUNT,
            convertDPToPixels(8).toInt(),
            false
        ) { if (currentFilter.hasFilters) 1 else 0 }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 20022 with RESULT_OK resets the scroll and reloads; other results are
        // left to the base class.
        if (requestCode == 20022 && resultCode == Activity.RESULT_OK) {
            resetScrollPosition()
            refreshData()
        }
    }

    // Order matters: currentFilter is set first because the empty state, spans, decoration and
    // rebuilt adapter all read it, and the saved position is zeroed so onResume does not jump back
    // to an item from the old results.
    override fun applyFilter(filter: Filter) {
        currentFilter = filter
        chooseEmptyStateContent(filter)
        savedScrollPosition = 0
        resetScrollPosition()
        refreshData()
        updateFiltersIcon()
    }

    // When the recycler reports empty, logs a filter error and hides the custom bar; otherwise it
    // shows the bar.
    private fun hideOrShowHeader() {
        val empty = (recyclerView as EmptyRecyclerView).isEmpty()
        if (empty) {
            DiscoverRecipesFilterAnalytics.trackFilterError(analytics, PLACE)
        }
        findViewById<View>(R.id.search_custom_action_bar).visibility =
            if (empty) View.GONE else View.VISIBLE
    }

    private fun filterButtonClicked() {
        searchView.hideKeyboard()
        // Tracks the click with the number of filters currently applied.
        DiscoverRecipesFilterAnalytics.trackFilterClickedSearch(analytics, currentFilter.getFiltersAppliedCount())
        with(FilterDialogFragment()) {
            // The dialog receives the current filter and the dietary options, which are empty if
            // the facet request has not succeeded yet.
            arguments = Bundle().apply {
                putParcelable("initial_filter_key", currentFilter)
                putParcelableArrayList(EXTRA_KEY, dietaryFilterItems)
            }
            show(supportFragmentManager, null)
        }
    }

    override fun setupSearchView() {
        super.setupSearchView()
        addFilterView()
    }

    override fun onSearchRefresh() {
        super.onSearchRefresh()
        addFilterView()
    }

    private fun updateFiltersIcon() {
        val filtersCount = findViewById<TextView>(R.id.filterCount)
        with(currentFilter) {
            // Visibility and count both come from currentFilter, so this must run after that
            // filter changes.
            filtersCount.visibility = getFilterVisibility()
            filtersCount.text = getFiltersAppliedCount().toString()
        }
    }

    private fun fetchDietaryFacetFilters() {
        // Requests every facet while retrieving only _id and zero hits per page, so only the
        // facets in the response are of use here.
        val options = LinkedHashMap<String, String>()
        options["facets"] = "*"
        options["attributesToRetrieve"] = "_id"
        options["hitsPerPage"] = "0"
        val single = foodSearchClient.getFacets(options)
            .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable += single.subscribeBy(
            onError = { Timber.tagged(tag).e(it) },
            onSuccess = { facetsResult ->
                facetsResult.facets?.let { container ->
                    if (container.contentTagsFoodDietaryConsiderationTags != null) {
                        // Serializes the dietary tag counts map to a JSON string with Moshi, and
                        // the parser then keeps only the keys; for example, a map of x to 3.0 and
                        // y to 1.0 yields filter items x and y.
                        val cmxFacets =
                            Moshi.Builder().build().adapter<Map<String, Double>>(
                                Types.newParameterizedType(
                                    MutableMap::class.java,
                                    String::class.java,
                                    Double::class.javaObjectType
                                )
                            )
                                .toJson(container.contentTagsFoodDietaryConsiderationTags as? Map<String, Double>)
                        if (cmxFacets != null) {
                            parseDietaryFacetFilters(cmxFacets)
                        }
                    }
                }
            }
        )
    }

    // Clears the list first so a repeated fetch does not duplicate items; malformed JSON makes the
    // constructor throw before any item is added, so the list stays empty and the error is logged.
    private fun parseDietaryFacetFilters(cmxFacets: String) {
        try {
            dietaryFilterItems.clear()
            val cmxFacetsJson = JSONObject(cmxFacets)
            for (dietary in cmxFacetsJson.keys()) {
                val dietaryFilterItem = DietaryFilterItem(dietary)
                dietaryFilterItems.add(dietaryFilterItem)
            }
        } catch (e: JSONException) {
            Timber.tagged(tag).e(e)
        }
    }

    override fun updateSearchQuery(searchQuery: String) {
        // Must run before searchQuery is reassigned, because it compares the new query with the
        // previous one.
        onQueryUpdated(searchQuery)
        this.searchQuery = searchQuery
        findViewById<TextView>(R.id.searchQuery).text =
            when {
                searchQuery.isEmpty() -> `$InternalALPlugin`.getStringNoDefaultValue(
                    this@DiscoverRecipesSearchActivity,
                    R.string.recipe_search_title
                )
                else -> "${`$InternalALPlugin`.getStringNoDefaultValue(this@DiscoverRecipesSearchActivity, R.string.recipe_results_for)} \"$searchQuery\""
            }
    }

    private fun onQueryUpdated(updatedQuery: String) {
        // An unchanged query keeps the scroll position; a new one zeros it.
        if (searchQuery != updatedQuery) {
            savedScrollPosition = 0
            resetScrollPosition()
        }
    }

    override fun onSearchPerformed(analytics: List<SearchAnalytic>, searchResult: SearchPerformedResult) {
        this.analyticsList = analytics
        this.searchResult = searchResult
        // Starts a new search session for each analytic and tracks it under the recipes flow key,
        // with a null searchId becoming an empty string; an empty list starts no session.
        for (analytic in analytics) {
            val searchId = analytic.searchId ?: ""
            searchSession = getAnalyticsScreen().startSession(
                AnalyticsSession.Type.Search(null, searchId)
            )
            uasMainSearch.trackSearchPerformed(analytic, searchSession, UAS_FLOW_KEY)
        }
    }

    override fun onItemClicked(item: SearchFood) {
        // Clicks before the first onSearchPerformed are ignored, since tracking needs its session,
        // analytics and result.
        if (!isSearchAnalyticsInitialized()) {
            return
        }

        // Remembered so onResume can scroll back here after the details screen closes.
        savedScrollPosition = (recyclerView?.adapter as DiscoverRecipesSearchAdapter).getItemPosition(item)
        // Click tracking comes first, then argument building (which builds a conversion action),
        // then navigation.
        trackClickAction(item)

        val arguments = createArgument(item)

        navigateToItemDetails(item, arguments)
    }

    private fun isSearchAnalyticsInitialized(): Boolean {
        // True only once all three lateinit fields have been assigned by onSearchPerformed.
        return ::searchSession.isInitialized && ::analyticsList.isInitialized && ::searchResult.isInitialized
    }

    private fun trackClickAction(item: SearchFood) {
        // Query ID and index name come from the first analytic only, with null becoming empty; the
        // page position is derived from the result's resultsPerPage.
        uasMainSearch.onSearchRecipeItemClicked(
            searchFood = item,
            searchSession = searchSession,
            queryId = analyticsList[0].queryId ?: "",
            position = (recyclerView?.adapter as DiscoverRecipesSearchAdapter).getItemPosition(item),
            positionOnPage = (recyclerView?.adapter as DiscoverRecipesSearchAdapter).getItemPositionOnPage(item, searchResult.resultsPerPage),
            indexName = analyticsList[0].indexName ?: ""
        )
    }

    private fun createAnalyticsAction(item: SearchFood): AnalyticsSession.Type.Search.Event.Action.Conversion {
        // Builds the conversion action handed to the details screen, adding the page number to the
        // same position data used for the click.
        return uasMainSearch.onTrackRecipeSearchItem(
            searchFood = item,
            indexName = analyticsList[0].indexName ?: "",
            position = (recyclerView?.adapter as DiscoverRecipesSearchAdapter).getItemPosition(item),
            positionOnPage = (recyclerView?.adapter as DiscoverRecipesSearchAdapter).getItemPositionOnPage(item, searchResult.resultsPerPage),
            pageNumber = (recyclerView?.adapter as DiscoverRecipesSearchAdapter).getPageNumber(item, searchResult.resultsPerPage),
            queryId = analyticsList[0].queryId ?: ""
        )
    }

    private fun createArgument(item: SearchFood): Arguments {
        val analyticsAction: AnalyticsSession.Type.Search.Event.Action.Conversion =
            createAnalyticsAction(item)
        // Encoded with the base Action serializer so the details screen receives it as a JSON
        // string in the arguments.
        val json = Json.encodeToString(AnalyticsSession.Type.Search.Event.Action.serializer(), analyticsAction)

        return item.toArguments()
            .copy(
                ingredientType = IngredientType.get(this),
                searchQuery = searchQuery,
                analyticsHolderPosition = (recyclerView?.adapter as DiscoverRecipesSearchAdapter).getItemPosition(item),
                goBackToConsolidatedTracking = goBackToConsolidatedTracking,
                analyticsSessionBundle = searchSession.asBundle,
                analyticsSessionTypeSearchEventActionJson = json
            )
    }

    private fun navigateToItemDetails(item: SearchFood, arguments: Arguments) {
        // Member and WW recipes open recipe details; member and WW meals open meal details with
        // request code 1000; all other source types open food details with 1500.
        when (item.sourceType) {
            FoodSourceType.MEMBERRECIPE,
            FoodSourceType.WWRECIPE -> {
                E2ERecipeDetailsActivity.startWith(this, arguments)
            }

            FoodSourceType.MEMBERMEAL,
            FoodSourceType.WWMEAL -> {
                MealDetailsActivity.startWith(this, arguments, 1000)
            }

            else ->
                FoodDetailsActivity.startWith(this, arguments, 1500)
        }
    }

    companion object {
        /**
         * Bundle key for the dietary options handed to the filter dialog.
         */
        private const val EXTRA_KEY = "filter_extras"
        /**
         * Used for the screen name and for filter analytics.
         */
        internal const val PLACE = "discover_recipes_search"
        /**
         * Number of grid columns; a normal cell takes DEFAULT_SPAN_COUNT (1) and the full-row
         * first cell takes SINGLE_SPAN_COUNT (2).
         */
        private const val SPAN_COUNT = 2
        private const val DEFAULT_SPAN_COUNT = 1
        private const val SINGLE_SPAN_COUNT = 2
        private const val UAS_FLOW_KEY = "recipes"

        /**
         * Launches the screen with a query that onCreate reads back into the search view; the
         * extra key string is repeated there and must stay in sync.
         */
        fun startWithQuery(context: Context, query: String) {
            val intent = Intent(context, DiscoverRecipesSearchActivity::class.java)
            intent.putExtra("key_recipe_search_query", query)
            context.startActivity(intent)
        }
    }

    // The base context is wrapped by `$InternalALPlugin` before the base class receives it.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    // Lets `$InternalALPlugin` see each view creation before the default inflation runs.
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
