/*
 * Shows one recipe collection, passed in the launching intent, as a two-column grid of search
 * results with a filter dialog on top. onCreate injects dependencies, starts a facet request that
 * fills the dietary options for the dialog, then builds the action bar and grid. refresh loads the
 * list directly when the collection carries an internal filter; otherwise it fetches the
 * collection by id, writes it back into the intent, rebuilds the action bar and then loads. A
 * filter chosen in the dialog comes back through applyFilter, which replaces currentFilter and
 * reloads. currentFilter, the intent extra and dietaryFilterItems are shared by most methods, and
 * both network subscriptions live in compositeDisposable until onDestroy.
 */
package com.belvarex.food.browse.discoverrecipes.results

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.browse.discoverrecipes.filterdialog.DiscoverRecipesFilterAnalytics
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogFragment
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.util.DiscoverRecipesPaginationHelper
import com.belvarex.food.browse.discoverrecipes.util.FilterHelper
import com.belvarex.food.browse.discoverrecipes.util.FiltersManager
import com.belvarex.food.browse.model.DietaryFilterItem
import com.belvarex.food.common.ResourceProvider
import com.belvarex.food.common.util.EmptyStateHelper
import com.belvarex.food.favorites.data.FoodFavoriteRepository
import com.belvarex.food.recipes.model.DiscoverCollection
import com.belvarex.food.widget.GridSpacingItemDecoration
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.view.EmptyRecyclerView
import com.belvarex.networking.Region
import com.belvarex.search.FoodBaseSearchActivity
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.model.SearchFood
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * applyFilter is the override that fulfils FilterDialogFragment.HasFilterApply, and it is also
 * passed to the adapter as its callback.
 */
class DiscoverRecipesResultsActivity : FoodBaseSearchActivity<SearchFood>(), HasAnalytics, FilterDialogFragment.HasFilterApply {
    @Inject
    lateinit var foodSearchClient: FoodSearchClient

    @Inject
    override lateinit var analytics: Analytics

    @Inject
    lateinit var discoverRecipesPaginationHelper: DiscoverRecipesPaginationHelper

    @Inject
    lateinit var filterHelper: FilterHelper

    @Inject
    lateinit var foodFavoriteRepository: FoodFavoriteRepository

    private val tag = DiscoverRecipesResultsActivity::class.java.simpleName

    /**
     * A shared instance, so its state outlives this screen unless resetAllFilters runs in
     * onDestroy.
     */
    private val filtersManager = FiltersManager.sharedInstance
    /**
     * Filled only by parseDietaryFacetFilters; if the dialog opens before the facet request
     * succeeds, it receives an empty list.
     */
    private val dietaryFilterItems = ArrayList<DietaryFilterItem>()

    /**
     * Read by the span lookup, the item decoration, the badge and the analytics calls, so
     * replacing it changes layout as well as results.
     */
    public var currentFilter = Filter()

    /**
     * Holds the facet and collection requests so onDestroy can drop them before a late callback
     * touches the activity.
     */
    private val compositeDisposable = CompositeDisposable()

    override val screenName: ScreenName by lazy { ScreenName("browse_recipe_collection") }

    override val screenViewParams: Map<String, Any> by lazy {
        // Falls back to an empty string when the intent has no collection or the collection has no
        // id.
        mapOf("collection" to (this@DiscoverRecipesResultsActivity.getCollection()?.id ?: ""))
    }

    /**
     * Stays null unless the collection and its id are both present.
     */
    override val detailGruid: Gruid? by lazy {
        getCollection()?.id?.let {
            Gruid("cmx", Region.Provider.currentRegion.locale, "recipe-albums", it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FoodSingleton.getComponent(this).inject(this)
        // Started before the views are built so the dietary options have a head start before the
        // user can open the dialog.
        fetchDietaryFacetFilters()

        setupCustomActionBar()
        setupRecyclerView()
    }

    /**
     * Calling super.refresh without an internal filter would search with no collection filter, so
     * the collection is fetched first.
     */
    override fun refresh() {
        if (getCollection()?.internalFilter != null) {
            super.refresh()
        } else {
            getCollectionById()
        }
    }

    /**
     * Reads the extra fresh on every call, so after getCollectionById rewrites it, every later
     * caller sees the loaded collection; the typed overload exists only from API 33.
     */
    private fun getCollection(): DiscoverCollection? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("KEY_RECIPE_COLLECTION", DiscoverCollection::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("KEY_RECIPE_COLLECTION")
        }
    }

    /**
     * The trailing lambda gives 1 while currentFilter has filters and 0 otherwise, the same
     * condition that makes the first row full width.
     */
    override val itemDecoration: RecyclerView.ItemDecoration by lazy {
        GridSpacingItemDecoration(
            spanCount = 2,
            spacing = convertDPToPixels(16).toInt(),
            edgeSpacing = convertDPToPixels(8).toInt(),
            includeEdge = false
        ) { if (currentFilter.hasFilters) 1 else 0 }
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            layoutManager = GridLayoutManager(this@DiscoverRecipesResultsActivity, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With filters applied, position 0 takes both columns and positions 1 and 2
                    // share the next row; without filters every item takes one column.
                    override fun getSpanSize(position: Int): Int =
                        if (position == 0 && currentFilter.hasFilters) 2 else 1
                }
            }
        }
        val padding = convertDPToPixels(8).toInt()
        // 8dp on the sides and 16dp on top, with no bottom padding so items can scroll to the
        // edge.
        recyclerView?.setPadding(padding, convertDPToPixels(16).toInt(), padding, 0)
    }

    private fun setupCustomActionBar() {
        supportActionBar?.apply {
            // Replaces all default title and home options, so the back arrow below is the only way
            // back from the bar.
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setDisplayShowCustomEnabled(true)

            setCustomView(
                layoutInflater.inflate(R.layout.discover_recipes_custom_actionbar, null),
                ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT)
            )

            customView.let {
                it.findViewById<TextView>(R.id.discover_recipes_header_title)?.apply {
                    text = getCollection()?.title ?: ""
                }

                // The whole filter group and its icon open the same dialog, so either tap target
                // works.
                it.findViewById<ConstraintLayout>(R.id.filterGroup).setOnClickListener { onNewFilterButtonClicked() }
                it.findViewById<ImageView>(R.id.filterImage).setOnClickListener { onNewFilterButtonClicked() }
                it.findViewById<ImageView>(R.id.action_bar_back).setOnClickListener { finish() }

                // False when the collection or its subtitle is null and also when the subtitle is
                // empty.
                val showDescription = getCollection()?.subTitle?.orEmpty()?.isNotEmpty() ?: false
                it.findViewById<TextView>(R.id.discover_recipes_header_description)?.visibility = if (showDescription) View.VISIBLE else View.GONE
                it.findViewById<TextView>(R.id.discover_recipes_header_description)?.text = getCollection()?.subTitle.orEmpty()
                // Remove the toolbar's own padding around the custom view
                val parent = it.parent as Toolbar
                parent.setPadding(0, 0, 0, 0)

                //This makes Toolbar to use whole width available
                parent.setContentInsetsAbsolute(0, 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reinstalled on every resume; tapping the empty state opens the filter dialog instead of
        // leaving the user stuck.
        EmptyStateHelper.setupEmptyFilterState(this, R.layout.view_no_filtered_results) {
            onNewFilterButtonClicked()
        }
        (recyclerView as EmptyRecyclerView).emptyView?.setBackgroundColor(ContextCompat.getColor(this, R.color.appBackground))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared filter state so the next screen starts unfiltered, and disposes
        // pending requests.
        filtersManager.resetAllFilters()
        compositeDisposable.clear()
    }

    override val layoutManager: RecyclerView.LayoutManager by lazy { GridLayoutManager(this, 2) }

    override fun getAdapter(searchQuery: String): DiscoverRecipesResultsAdapter {
        // The adapter gets the current filter and the applyFilter callback, so filters changed
        // from inside the list take the same path as the dialog.
        return DiscoverRecipesResultsAdapter(this, discoverRecipesPaginationHelper, foodSearchClient, getCollection(), currentFilter, ResourceProvider(application), { applyFilter(it) }, foodFavoriteRepository)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)

        // Hide and disable the default search action
        val searchItem = menu.findItem(R.id.action_search)
        if (null != searchItem) {
            searchItem.isEnabled = false
            searchItem.isVisible = false
        }

        // Runs on every menu preparation, so the badge, listener and header track the latest
        // filter and result state.
        updateFiltersIcon(menu)
        setFilterActionViewListener(menu)
        hideOrShowHeader()

        // Always true, so the menu is shown even when the search item was missing.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                onNewFilterButtonClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun applyFilter(filter: Filter) {
        currentFilter = filter
        // Scroll is reset before reloading so the new results start from the top.
        resetScrollPosition()
        refreshData()
    }

    private fun hideOrShowHeader() {
        // An empty list means the filter matched nothing; that is logged as a filter error and the
        // header is hidden along with it.
        val empty = (recyclerView as EmptyRecyclerView).isEmpty()

        if (empty) {
            DiscoverRecipesFilterAnalytics.trackFilterError(analytics, "see_all_featured_recipes")
        }

        findViewById<View>(R.id.collection_header).visibility = if (empty) View.GONE else View.VISIBLE
    }

    private fun onNewFilterButtonClicked() {
        // The applied-filter count is logged before the dialog opens, so it records the state the
        // user started from.
        DiscoverRecipesFilterAnalytics.trackFilterClickedFeatured(analytics, currentFilter.getFiltersAppliedCount())
        val fragment = FilterDialogFragment()
        val bundle = Bundle()
        // The dialog starts from the current filter and the dietary options known at this moment.
        bundle.putParcelable("initial_filter_key", currentFilter)
        bundle.putParcelableArrayList("filter_extras", dietaryFilterItems)
        fragment.arguments = bundle
        fragment.show(supportFragmentManager, null)
    }

    private fun updateFiltersIcon(menu: Menu) {
        supportActionBar?.customView?.let {
            it.findViewById<TextView>(R.id.notificationCount).apply {
                // The badge shows the applied-filter count, e.g. three applied filters display
                // "3", with visibility decided by the filter itself.
                visibility = currentFilter.getFilterVisibility()
                text = currentFilter.getFiltersAppliedCount().toString()
            }
        }

        findViewById<ConstraintLayout>(R.id.filterGroup).apply {
            // The button's accessibility text is built from the same count the badge shows.
            contentDescription = filterHelper.getFilterButtonContentDescription(currentFilter.getFiltersAppliedCount())
        }
    }

    private fun setFilterActionViewListener(menu: Menu) {
        val menuItem = menu.findItem(R.id.menu_filter)
        val filterItemView = menu.findItem(R.id.menu_filter)?.actionView

        // A menu item with a custom action view does not route taps to onOptionsItemSelected on
        // its own, so the click is forwarded here.
        filterItemView?.setOnClickListener { onOptionsItemSelected(menuItem!!) }
    }

    private fun getCollectionById() {
        // Uses an empty id when the intent has no collection.
        compositeDisposable.add(
            foodSearchClient.getCollectionByCollectionId(getCollection()?.id ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.tagged(tag).e(it) },
                    onSuccess = {
                        intent.putExtra(
                            "KEY_RECIPE_COLLECTION",
                            DiscoverCollection(it.filter, it.title, it.description, id = it.id)
                        )

                        setupCustomActionBar()
                        super.refresh()
                    }
                )
        )
    }

    private fun fetchDietaryFacetFilters() {
        val params = mutableMapOf<String, String>().apply {
            // Asks for every facet with zero hits per page, so the response carries facet values
            // rather than recipes.
            put("facets", "*")
            put("attributesToRetrieve", "_id")
            put("hitsPerPage", "0")
        }
        compositeDisposable.add(
            foodSearchClient.getFacets(params).observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.tagged(tag).e(it) },
                    onSuccess = {
                        it.facets?.let { facets ->
                            facets.contentTagsFoodDietaryConsiderationTags?.let { tags ->
                                val moshi = Moshi.Builder().build()
                                // Describes Map<String, Double> so Moshi can serialize the dietary
                                // tag counts back to JSON text for parsing.
                                val type = Types.newParameterizedType(
                                    Map::class.java,
                                    String::class.java,
                                    Double::class.javaObjectType
                                )

                                val adapter: JsonAdapter<Map<String, Double>> = moshi.adapter(type)
                                @Suppress("UNCHECKED_CAST")
                                adapter.toJson(tags as? Map<String, Double>)?.let {
                                    parseDietaryFacetFilters(it)
                                }
                            }
                        }
                    }
                )
        )
    }

    private fun parseDietaryFacetFilters(cmxFacets: String) {
        // Cleared first so a repeated parse replaces the options instead of appending duplicates.
        dietaryFilterItems.clear()
        try {
            JSONObject(cmxFacets).let {
                val keysFacets = it.keys()
                while (keysFacets.hasNext()) {
                    val key = keysFacets.next()
                    // Only keys are kept; a facet such as {"vegan": 12.0} yields one item named
                    // "vegan", and the count is dropped.
                    DietaryFilterItem(key).let { item ->
                        dietaryFilterItems.add(item)
                    }
                }
            }
        } catch (exception: JSONException) {
            // Items added before the failure stay in the list.
            Timber.tagged(tag).e(exception)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            20021 -> {
                // Only a successful result for this request code resets scroll and reloads; other
                // results are ignored.
                if (resultCode == Activity.RESULT_OK) {
                    resetScrollPosition()
                    refreshData()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without setIntent, getCollection would keep reading the old extra and reload the
        // previous collection.
        setIntent(intent)
        getCollectionById()
    }

    companion object {
        /**
         * Puts the collection under the same key getCollection reads.
         */
        fun newIntent(context: Context, collection: DiscoverCollection): Intent {
            return Intent(context, DiscoverRecipesResultsActivity::class.java).apply {
                putExtra("KEY_RECIPE_COLLECTION", collection)
            }
        }

        fun startWith(context: Context, collection: DiscoverCollection) =
            context.startActivity(newIntent(context, collection))
    }
}
