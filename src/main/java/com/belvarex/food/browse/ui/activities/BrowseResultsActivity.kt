/*
 * Reads browse parameters from its launching intent, titles the page, and hosts a results fragment
 * in content_frame under one tag, wiring the toolbar search view to that fragment's query
 * listener. On a fresh start it places the initial fragment; after recreation it re-wires
 * listeners to the fragment the system restored. A restaurant tap stacks a second fragment on the
 * back stack and saves the current query, and once the back stack empties the saved query and
 * listener return to the remaining fragment. The companion's start writes the extras that
 * initFieldsFromExtras reads back.
 */
package com.belvarex.food.browse.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.browse.model.SearchType
import com.belvarex.food.browse.util.BrowseUtil
import com.belvarex.food.common.model.IngredientType
import com.belvarex.foundation.analytics.AbstractAnalytics

class BrowseResultsActivity : FoodBaseActivity() {
    /**
     * Query text saved just before a restaurant fragment is stacked, and restored to the search
     * view once the back stack empties.
     */
    private var lastQuery: String? = null

    private lateinit var browseItemKey: String
    private var browseFacetKey: String? = null
    private var rootFacet: String? = null
    private lateinit var searchType: SearchType
    private var restaurantName: String? = null
    private var isPaginationDisabled = false
    private var alphabetizeResults = false

    override fun trackPageName(abstractAnalytics: AbstractAnalytics) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FoodSingleton.getComponent(this).inject(this as FoodBaseActivity)

        setContentView(null)

        val intent = intent
        initFieldsFromExtras(intent)
        setupPageTitle()

        if (savedInstanceState == null) {
            setInitialBrowseList()
        } else {
            // The fragment manager restores its fragments on recreation, so only the back stack
            // listener and the query listener are re-attached here; adding a new fragment would
            // stack a second copy.
            supportFragmentManager.addOnBackStackChangedListener { handleBackStackChanged() }
            val fragment =
                supportFragmentManager.findFragmentByTag(BROWSE_RESULTS_FRAGMENT_TAG) as? BrowseResultsFragment
            fragment?.let { searchView.setOnQueryTextListener(it.onQueryTextListener) }
        }
    }

    override fun onBackPressed() {
        val fragment =
            supportFragmentManager.findFragmentByTag(BROWSE_RESULTS_FRAGMENT_TAG) as? BrowseResultsFragment
        // The tagged fragment gets the back press first; the activity handles it only when there
        // is no such fragment or it returns false.
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    fun onRestaurantItemClicked(browseItemKey: String, restaurantBrandId: String, searchType: SearchType, rootFacet: String?) {
        lastQuery = searchView.query.toString()

        // Detaching before the setQuery("") below means clearing the text reaches neither the old
        // nor the new fragment's listener.
        searchView.setOnQueryTextListener(null)

        // restaurantName receives the brand id, and browseFacetKey comes from the activity's own
        // field; isPaginationDisabled and alphabetizeResults are not passed here, unlike in
        // instantiateBrowseResultsFragment.
        val param = BrowseResultsFragment.InstanceParametersBundle(
                browseItemKey = browseItemKey,
                browseFacetKey = browseFacetKey,
                searchType = searchType,
                rootFacet = rootFacet,
                restaurantName = restaurantBrandId)
        val restaurantFragment = BrowseResultsFragment.newInstance(param)
        supportFragmentManager
                .beginTransaction()
                .add(R.id.content_frame, restaurantFragment, BROWSE_RESULTS_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()

        searchView.setQuery("", false)
        searchView.setOnQueryTextListener(restaurantFragment.onQueryTextListener)

        appBar.setExpanded(true)
    }

    private fun initFieldsFromExtras(intent: Intent) {
        browseItemKey = intent.getStringExtra(BROWSE_ITEM_KEY)
        browseFacetKey = intent.getStringExtra(BROWSE_FACET_KEY)
        // Parses the string that start wrote with searchType.toString().
        searchType = SearchType.from(intent.getStringExtra(SEARCH_TYPE_KEY))
        rootFacet = intent.getStringExtra(BROWSE_ROOT_FACET_KEY)
        // The title and restaurantName both start from the browse item key.
        restaurantName = browseItemKey
        isPaginationDisabled = intent.getBooleanExtra(BROWSE_DISABLE_PAGINATION_KEY, false)
        alphabetizeResults = intent.getBooleanExtra(BROWSE_ALPHABETIZE_RESULTS_KEY, false)
    }

    private fun setupPageTitle() {
        val stringId = BrowseUtil.getStringResource(this, browseItemKey)
        // A zero id is treated as no matching string resource, so the raw key is shown as the
        // title instead.
        if (stringId == 0) {
            title = browseItemKey
        } else {
            setTitle(stringId)
        }
    }

    private fun setInitialBrowseList() {
        val fragment = instantiateBrowseResultsFragment()
        // The back stack listener is registered here on a fresh start, since this method runs only
        // when savedInstanceState is null; after recreation onCreate registers it.
        supportFragmentManager.addOnBackStackChangedListener { handleBackStackChanged() }
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_frame, fragment, BROWSE_RESULTS_FRAGMENT_TAG)
                .commit()

        // The fragment object is wired at once even though commit runs asynchronously, so queries
        // reach it as soon as it is attached.
        searchView.setOnQueryTextListener(fragment.onQueryTextListener)
    }

    private fun handleBackStackChanged() {
        // Stacking a restaurant fragment also fires this callback, but the count is then 1; only a
        // pop back to zero restores the initial fragment's listener and text.
        if (supportFragmentManager.backStackEntryCount == 0) {
            val fragment =
                supportFragmentManager.findFragmentByTag(BROWSE_RESULTS_FRAGMENT_TAG) as? BrowseResultsFragment
            fragment?.let {
                searchView.setOnQueryTextListener(it.onQueryTextListener)
                // Passing false restores the text without submitting it as a query.
                searchView.setQuery(lastQuery, false)
            }
        }
    }

    private fun instantiateBrowseResultsFragment(): BrowseResultsFragment {
        val params: BrowseResultsFragment.InstanceParametersBundle = BrowseResultsFragment.InstanceParametersBundle(
                browseItemKey = this.browseItemKey,
                browseFacetKey = this.browseFacetKey,
                searchType = this.searchType,
                rootFacet = this.rootFacet,
                isPaginationDisabled = this.isPaginationDisabled,
                alphabetizeResults = this.alphabetizeResults
        )
        return BrowseResultsFragment.newInstance(params)
    }

    /**
     * Parameters for start; ingredientType has no default, so every caller must supply one.
     */
    data class InstanceParametersBundle(
            val browseItemKey: String,
            val searchType: SearchType,
            val rootFacet: String?,
            val ingredientType: IngredientType,
            val browseFacetKey: String? = null,
            val isPaginationDisabled: Boolean = false,
            val alphabetizeResults: Boolean = false
    )

    companion object {
        const val BROWSE_ITEM_KEY = "BrowseItemKey"
        const val BROWSE_FACET_KEY = "BrowseFacetKey"
        const val BROWSE_ROOT_FACET_KEY = "BrowseRootFacetKey"
        const val SEARCH_TYPE_KEY = "SearchType"
        const val BROWSE_DISABLE_PAGINATION_KEY = "BrowseDisablePaginationKey"
        const val BROWSE_ALPHABETIZE_RESULTS_KEY = "BrowseAlphabetizeResultsKey"

        /**
         * Shared by the initial and the restaurant fragment, so every lookup by this tag refers to
         * whichever results fragment is found under it.
         */
        private const val BROWSE_RESULTS_FRAGMENT_TAG = "BrowseResultsFragment"

        /**
         * Each bundle field is written under its matching key constant, with the search type
         * stored as its string form.
         */
        fun start(context: Context, bundle: InstanceParametersBundle) {
            val intent = Intent(context, BrowseResultsActivity::class.java)
            intent.putExtra(BROWSE_ITEM_KEY, bundle.browseItemKey)
            intent.putExtra(SEARCH_TYPE_KEY, bundle.searchType.toString())
            intent.putExtra(BROWSE_ROOT_FACET_KEY, bundle.rootFacet)
            intent.putExtra(BROWSE_FACET_KEY, bundle.browseFacetKey)
            intent.putExtra(BROWSE_DISABLE_PAGINATION_KEY, bundle.isPaginationDisabled)
            intent.putExtra(BROWSE_ALPHABETIZE_RESULTS_KEY, bundle.alphabetizeResults)
            intent.putExtra("ingredient_key", bundle.ingredientType)
            context.startActivity(intent)
        }
    }
}
