/*
 * Hosts one BrowseResultsNewFragment in the content frame and connects the search bar and filter
 * dialog to it. The companion launcher packs the restaurant item and the analytics screen name and
 * parameter into intent extras, which the lazy analytics properties read back. Filter state lives
 * in appliedRestaurantResultsFilter, which is null whenever the chosen filter equals the initial
 * default. applyFilter pushes the effective filter to the fragment and refreshes the count badge.
 * Clear and show-filters listeners are attached by a fragment lifecycle callback registered in
 * onCreate and unregistered in onDestroy, and directly when a fragment is restored.
 */
package com.belvarex.food.browse.browseresults.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.browse.browsecategory.presentation.model.BrowseCategoryRestaurantItem
import com.belvarex.food.browse.browseresults.presentation.model.withoutFilterType
import com.belvarex.food.browse.browseresultsnew.ui.BrowseResultsNewFragment
import com.belvarex.food.browse.common.data.RestaurantsCategoryRefIds
import com.belvarex.food.browse.discoverrecipes.filterdialog.DiscoverRecipesFilterAnalytics
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogFragment
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.defaultPointsRange
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.hasGlp
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.requireActivity
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.networking.Region

import timber.log.Timber
import timber.log.Tree

/**
 * Shows restaurant browse results, with a filter dialog reachable from the search bar.
 */
class BrowseResultsActivity : FoodBaseActivity(), HasAnalytics,
    FilterDialogFragment.HasFilterApply {

    companion object {

        /**
         * The "DynamicParamValue" extra is set to the item's brandId; detailGruid and
         * screenViewParams both read it back from the intent.
         */
        fun startResultsRestaurant(
            context: Context,
            restaurantItem: BrowseCategoryRestaurantItem,
            ingredientType: IngredientType?,
            goBackToConsolidatedTracking: Boolean
        ) {
            val intent = Intent(context, BrowseResultsActivity::class.java)
                .putExtra(
                    "restaurantsCategoryRefIds",
                    RestaurantsCategoryRefIds.RESTAURANT_NAME.type
                )
                .putExtra("item", restaurantItem)
                .putExtra("ingredient_key", ingredientType)
                .putExtra("go_back_to_consolidated_tracking", goBackToConsolidatedTracking)
                .putExtra(
                    "DynamicScreenName",
                    "food_browse_restaurants_restaurantname"
                )
                .putExtra("DynamicParamKey", "restaurantId")
                .putExtra("DynamicParamValue", restaurantItem.result.brandId)

            context.startActivity(intent)
        }
    }

    /**
     * Null means nothing beyond the default is applied, because applyFilter stores null for a
     * filter equal to initialRestaurantResultsFilter; readers fall back to the initial filter.
     */
    private var appliedRestaurantResultsFilter: Filter? = null

    /**
     * Set in setInitialBrowseList on first creation or from the restored fragment in onCreate;
     * until then every call through it is skipped by the safe call.
     */
    private var browseResultsFragment: FragmentWithFilter? = null

    /**
     * Baseline filter with the default points range as both current and initial range; applyFilter
     * compares against it and the dialog receives it as the reset target.
     */
    private val initialRestaurantResultsFilter: Filter = Filter(
        visibilitySettings = Filter.VisibilitySettings(),
        pointsRange = defaultPointsRange,
        initialPointsRange = defaultPointsRange
    )

    /**
     * Falls back to an empty screen name when the activity was started without the extra.
     */
    override val screenName: ScreenName by lazy {
        ScreenName(
            intent.getStringExtra("DynamicScreenName") ?: ""
        )
    }

    override val analytics: Analytics by lazy { requireActivity().getAppComponent().analytics() }

    /**
     * When the extra is missing, an error is logged and contentId becomes "0", so the Gruid is
     * still built.
     */
    override val detailGruid: Gruid by lazy {
        val locale = Region.Provider.currentRegion.locale
        val contentId = requireActivity().intent?.getStringExtra("DynamicParamValue") ?: run {
            val tree: Tree = Timber.tagged("BrowseResultsActivity")
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, null, "Failed to extract DynamicParamValue from intent")
            }
            "0"
        }
        Gruid("wine", locale, "restaurant", contentId)
    }

    override val productAreas = setOf("what_to_eat", "restaurants")

    /**
     * Carries the same restaurant id as detailGruid, but with an empty string as fallback instead
     * of "0".
     */
    override val screenViewParams: Map<String, Any> by lazy {
        mapOf("id" to (intent.getStringExtra("DynamicParamValue") ?: ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        FoodSingleton.getComponent(this).inject(this)

        setContentView(
            null
        )

        // adds the filter listeners whenever a fragment gets attached
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)

        // A restored fragment is found by the same tag used in setInitialBrowseList, so the field,
        // search listener and filter listeners are re-linked here directly.
        if (savedInstanceState == null) {
            setInitialBrowseList()
        } else {
            (supportFragmentManager.findFragmentByTag("BrowseResultsRestaurantFragment")
                as? BrowseResultsNewFragment)?.let {
                browseResultsFragment = it
                searchView.setOnQueryTextListener(it.onQueryTextListener)
                addFilterListeners()
            }
        }
    }

    private fun setInitialBrowseList() {

        // The field is assigned before the transaction is committed, so when the fragment attaches
        // later, the lifecycle callback finds it and can add the listeners.
        val browseListFragment = BrowseResultsNewFragment().also {
            // The field is set here on first creation; after recreation onCreate takes it from
            // the restored fragment.
            browseResultsFragment = it
        }

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.content_frame,
                browseListFragment,
                "BrowseResultsRestaurantFragment"
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()
        // The query listener is set at once, without waiting for the asynchronous commit to attach
        // the fragment.
        searchView.setOnQueryTextListener(browseListFragment.onQueryTextListener)
    }

    /**
     * Fires for every fragment attached to supportFragmentManager, including the filter dialog, so
     * addFilterListeners can run several times.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            addFilterListeners()
        }
    }

    fun addFilterListeners() {
        // Clearing one filter type resets just that part to its initial value. If the result
        // equals the initial filter, applyFilter stores null and the badge hides.
        browseResultsFragment?.setOnClearListener { filterType ->
            // don't accidentally apply the initial filter if appliedFilter was null
            appliedRestaurantResultsFilter?.let {
                applyFilter(
                    it.withoutFilterType(
                        filterType,
                        initialRestaurantResultsFilter
                    )
                )
            }
        }

        browseResultsFragment?.setOnShowFiltersListener {
            filterButtonClicked()
        }
    }

    override fun setupSearchView() {
        super.setupSearchView()
        if (shouldShowFilter()) {
            addFilterView()
        }
    }

    /**
     * The filter button is shown only when hasGlp() returns false.
     */
    private fun shouldShowFilter(): Boolean = !hasGlp()

    private fun addFilterView() {
        val filterView: View = this.searchWrapper.findViewById(R.id.filter)
        filterView.visibility = View.VISIBLE
        filterView.setOnClickListener { filterButtonClicked() }
    }

    /**
     * The analytics count and the dialog both use the effective filter, meaning the applied one or
     * the default. The dialog also gets the default so it can reset to it.
     */
    private fun filterButtonClicked() {
        searchView.hideKeyboard()
        with(appliedRestaurantResultsFilter ?: initialRestaurantResultsFilter) {
            DiscoverRecipesFilterAnalytics.trackFilterClickedSearch(
                analytics,
                getFiltersAppliedCount()
            )
        }
        FilterDialogFragment.newInstance(
            appliedRestaurantResultsFilter
                ?: initialRestaurantResultsFilter,
            initialRestaurantResultsFilter,
            true
        )
            .show(supportFragmentManager, null)
    }

    /**
     * Repeats the filter-view handling of setupSearchView after a search refresh.
     */
    override fun onSearchRefresh() {
        super.onSearchRefresh()
        if (shouldShowFilter()) {
            addFilterView()
        }
    }

    /**
     * Example: picking a filter equal to the default stores null, so the fragment still receives
     * the initial filter and the badge becomes GONE.
     */
    override fun applyFilter(filter: Filter) {
        appliedRestaurantResultsFilter = if (filter == initialRestaurantResultsFilter) null else filter
        browseResultsFragment?.onFilterChanged(appliedRestaurantResultsFilter ?: initialRestaurantResultsFilter)
        updateFiltersIcon()
    }

    private fun updateFiltersIcon() {
        with(findViewById<TextView>(R.id.filterCount)) {
            // With no applied filter the badge is GONE, so its text is never visible in that case.
            visibility = appliedRestaurantResultsFilter?.getFilterVisibility() ?: View.GONE
            text = appliedRestaurantResultsFilter?.getFiltersAppliedCount().toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * `$InternalALPlugin` gets each view creation call before the default handling runs.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
