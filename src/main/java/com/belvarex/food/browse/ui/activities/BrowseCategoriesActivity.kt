/*
 * Shows one level of a browse tree as a list and opens the next level when an item is tapped. The
 * list comes either from an "Items" JSON extra passed by the parent screen, or, when that extra is
 * absent, from a facet request to the search service. Both paths fill the shared browseItems list
 * and then call showBrowseItems to bind it to the adapter. A tap either starts another instance of
 * this activity one level deeper, through start and InstanceParametersBundle, or opens
 * BrowseResultsActivity. rootFacet and ingredientType are carried forward into every screen it
 * starts.
 */
package com.belvarex.food.browse.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.browse.BrowseOmnitureUtil
import com.belvarex.food.browse.model.BrowseItem
import com.belvarex.food.browse.model.BrowseItemType
import com.belvarex.food.browse.model.SearchType
import com.belvarex.food.browse.model.SearchType.OTHER
import com.belvarex.food.browse.model.SearchType.PREP_TIME
import com.belvarex.food.browse.model.SearchType.RESTAURANT_LIST
import com.belvarex.food.browse.model.SearchType.SMART_POINTS
import com.belvarex.food.browse.ui.adapters.BrowseAdapter
import com.belvarex.food.browse.util.BrowseUtil
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.IngredientType.NOT_INGREDIENT
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.model.search.SearchResultWithFacet
import com.belvarex.foundation.ui.util.SearchUtil
import com.belvarex.search.retrofit.FoodSearchService

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class BrowseCategoriesActivity : FoodBaseActivity(), BrowseCategoriesItemListener {

    @Inject internal
    /**
     * Injected at the start of onCreate, before setupList can reach showFacetList, which needs it.
     */
    lateinit var foodSearchService: FoodSearchService

    /**
     * Backing list handed to BrowseAdapter. It is filled either by parsing the intent JSON or by
     * the facet response, then displayed.
     */
    private val browseItems = mutableListOf<BrowseItem>()
    private var pageTitleResource: Int = 0
    /**
     * Set only on the facet-fetch path and stays null when items came from the intent.
     * onItemClicked passes it along for CMX_DATA_CMX_TITLE taps.
     */
    private var browseFacetKeyFromIntent: String? = null
    /**
     * Read from the "BrowseRootFacetKey" extra, which start fills with the bundle's browseItemKey.
     * A child screen's root facet is therefore the item key that opened it.
     */
    private var rootFacet: String? = null
    /**
     * Lazy, so it is resolved on first use while the activity is already attached.
     */
    private val ingredientType: IngredientType by lazy { IngredientType.get(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FoodSingleton.getComponent(this).inject(this)
        setContentView(R.layout.activity_browse_list)
        rootFacet = intent.getStringExtra("BrowseRootFacetKey")
        // 0 is the default when the extra is missing and means no title, so setTitle is skipped.
        pageTitleResource = intent.getIntExtra("PageTitleKey", 0)

        if (pageTitleResource != 0) {
            setTitle(pageTitleResource)
        } else {
            Timber.w("No page title")
        }

        val loadingProgressBar = findViewById<View>(R.id.loadingProgressBar) as ProgressBar
        // Only showBrowseItems hides this, so it stays visible while the facet request is pending
        // or if no list is shown.
        loadingProgressBar.visibility = View.VISIBLE

        setupList()
    }

    override fun onItemClicked(browseItem: BrowseItem) {
        when (browseItem.browseItemType) {
            BrowseItemType.LOCAL_DATA_LOCAL_TITLE -> browseCategories(browseItem)
            BrowseItemType.CMX_DATA_CMX_TITLE -> browseSearchResults(browseItem, browseFacetKeyFromIntent)
            BrowseItemType.CMX_DATA_LOCAL_TITLE -> {
                // Prefixed key used for the facet lookup, e.g. item key "cuisine" becomes
                // "browse_key_cuisine".
                val browseItemKey = "browse_key_" + browseItem.key
                browseResultsForCmxLocal(browseItemKey, browseItem)
            }
            else -> browseCategories(browseItem)
        }
    }

    private fun browseResultsForCmxLocal(browseItemKey: String, browseItem: BrowseItem) {
        // A null result means the key has no facet mapping, so it falls back to a result search
        // keyed on the item itself.
        val facetKey = BrowseUtil.getFacetKey(this, browseItemKey)
        if (facetKey == null) {
            browseSearchResults(browseItem)
        } else {
            browseResultsForCmxLocalType(facetKey, browseItemKey, browseItem)
        }
    }

    override fun trackPageName(abstractAnalytics: AbstractAnalytics) {
        // Only the four top-level browse titles report a page name; deeper screens track nothing
        // here.
        if (pageTitleResource == R.string.browse_foods ||
                pageTitleResource == R.string.browse_restaurants ||
                pageTitleResource == R.string.browse_recipes ||
                pageTitleResource == R.string.browse_meals) {
            abstractAnalytics.trackPageName(BrowseOmnitureUtil.getPageName(rootFacet))
        }
    }

    private fun browseResultsForCmxLocalType(browseFacetKey: String, browseItemKey: String, browseItem: BrowseItem) {
        // Restaurant names go straight to a restaurant result list; any other facet opens a new
        // categories screen that fetches that facet.
        when (browseFacetKey) {
            "restaurant.name" -> browseSearchResultsForRestaurants(browseItem, browseFacetKey)
            else -> browseCategories(browseItemKey, browseFacetKey)
        }
    }

    private fun browseCategories(browseItemKey: String, browseFacetKey: String) {
        // items is null, so the child screen takes the facet-fetch branch of setupList for
        // browseFacetKey.
        val bundle = InstanceParametersBundle(items = null, browseItemKey = browseItemKey,
                                              browseFacetKey = browseFacetKey, rootFacet = rootFacet, ingredientType = ingredientType)
        BrowseCategoriesActivity.start(this, bundle)
    }

    private fun browseCategories(browseItem: BrowseItem) {
        // Shadows the field. It is passed as pageTitleKey so start does not try to derive a title
        // from the null browseItemKey.
        val pageTitleResource = BrowseUtil.getStringResource(this, browseItem.key)
        // The item's value is serialized back to JSON text, and the child's setupList parses it
        // again through BrowseUtil.getBrowseItems.
        val bundle = InstanceParametersBundle(items = browseItem.value.toString(),
                                              rootFacet = rootFacet, pageTitleKey = pageTitleResource, ingredientType = ingredientType)
        BrowseCategoriesActivity.start(this, bundle)
    }

    private fun browseSearchResultsForRestaurants(browseItem: BrowseItem, browseFacetKey: String?) {
        val bundle = BrowseResultsActivity.InstanceParametersBundle(browseItemKey = browseItem.key,
                searchType = RESTAURANT_LIST,
                rootFacet = rootFacet,
                ingredientType = ingredientType,
                browseFacetKey = browseFacetKey)
        BrowseResultsActivity.start(this, bundle)
    }

    private fun browseSearchResults(browseItem: BrowseItem) {
        val searchType: SearchType
        // Chosen by substring and checked in order, so a key containing both, like
        // "points_time_x", gives SMART_POINTS.
        when {
            browseItem.key.contains("points_") -> searchType = SMART_POINTS
            browseItem.key.contains("time_") -> searchType = PREP_TIME
            else -> searchType = OTHER
        }
        val bundle = BrowseResultsActivity.InstanceParametersBundle(browseItemKey = browseItem.key,
                searchType = searchType,
                rootFacet = rootFacet,
                ingredientType = ingredientType)
        BrowseResultsActivity.start(this, bundle)
    }

    private fun browseSearchResults(browseItem: BrowseItem, browseFacetKey: String?) {
        val searchType = SearchType.from(browseFacetKey)
        // Here the item's value string, not its key, is sent as the browse key, and the search
        // type comes from the facet key.
        val bundle = BrowseResultsActivity.InstanceParametersBundle(browseItemKey = browseItem.value.toString(),
                searchType = searchType,
                rootFacet = rootFacet,
                browseFacetKey = browseFacetKey,
                ingredientType = ingredientType)
        BrowseResultsActivity.start(this, bundle)
    }

    private fun setupList() {
        val browseItemsRecyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        browseItemsRecyclerView.layoutManager = LinearLayoutManager(this)

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(browseItemsRecyclerView.resources.getDrawable(R.drawable.search_inset_divider))
        browseItemsRecyclerView.addItemDecoration(dividerItemDecoration)

        val browseItems = intent.getStringExtra("Items")
        // Items extra present means a locally supplied list; absent means remote facets for the
        // "BrowseFacetKey" extra.
        if (browseItems != null) {
            try {
                this.browseItems.clear()
                this.browseItems.addAll(BrowseUtil.getBrowseItems(browseItems))
                showBrowseItems()
            } catch (e: JSONException) {
                Timber.e(e)
            }

        } else {
            browseFacetKeyFromIntent = intent.getStringExtra("BrowseFacetKey")
            showFacetList(browseFacetKeyFromIntent)
        }
    }

    private fun showBrowseItems() {
        val loadingProgressBar = findViewById<View>(R.id.loadingProgressBar) as ProgressBar
        loadingProgressBar.visibility = View.GONE
        val browseItemsRecyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView

        // A new adapter is created on every call, over the same browseItems list.
        browseItemsRecyclerView.adapter = BrowseAdapter(this, this, browseItems, user)

        // With nothing to show, the list is hidden and the empty message is shown instead.
        if (browseItems.isEmpty()) {
            val recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
            recyclerView.visibility = View.GONE
            val emptyTextView = findViewById<View>(R.id.emptyTextView) as TextView
            emptyTextView.visibility = View.VISIBLE
        }
    }

    private fun showFacetList(browseFacetKey: String?) {
        // Filters are built from rootFacet and from the search type derived from that same root
        // facet.
        val facetFilters = BrowseUtil.getFacetFilters(rootFacet, SearchType.from(this.rootFacet), null)

        val call = foodSearchService.getFoodFacets(browseFacetKey, 500, facetFilters, SearchUtil.getAnalyticsTag(null))

        // Retrofit on Android delivers these callbacks on the main thread by default, so
        // onResponse updates views directly.
        call.enqueue(object : Callback<SearchResultWithFacet> {
            override fun onResponse(call: Call<SearchResultWithFacet>, response: Response<SearchResultWithFacet>) {
                if (response.isSuccessful) {
                    // An unsuccessful response or a null body does nothing, leaving the progress
                    // bar visible.
                    response.body()?.let {
                        // Facets are re-serialized with Gson into JSON text so they can be walked
                        // with org.json below. Sorting happens before binding, so the list appears
                        // ordered.
                        addBrowseItems(Gson().toJson(it.facets))
                        sortBrowseFacets()
                        showBrowseItems()
                    }
                }
            }

            override fun onFailure(call: Call<SearchResultWithFacet>, t: Throwable) {
                Timber.e(t, "showFacetList")
            }
        })
    }

    private fun addBrowseItems(cmxFacets: String) {
        try {
            // Appends without clearing, so a second response would add duplicates to the existing
            // items.
            getBrowseItems(cmxFacets).forEach { browseItems.add(it) }
        } catch (e: JSONException) {
            Timber.e(e)
        }
    }

    @Throws(JSONException::class)
    private fun getBrowseItems(cmxFacets: String): Sequence<BrowseItem> {
        val iterator = JSONObject(cmxFacets).keys()
        // Only the last key the iterator yields is used. For {"a":{…},"b":{"x":1,"y":2}} this
        // picks "b", producing items "x" and "y".
        val key = iterator.asSequence().lastOrNull()
        if (key != null) {
            val it = getCmxObjectKeys(cmxFacets, key)
            // The mapping is lazy and runs when addBrowseItems iterates it, still inside that
            // method's try block.
            return it.map { createBrowseItem(it) }
        }

        Timber.w("Key is null")
        return emptySequence()
    }

    @Throws(JSONException::class)
    private fun getCmxObjectKeys(cmxFacets: String, key: String): Sequence<String> {
        val cmxFacetsJson = JSONObject(cmxFacets)
        // The keys of the chosen inner object become the list labels; their values are ignored.
        val keys = cmxFacetsJson.optJSONObject(key).keys()
        return keys.asSequence()
    }

    private fun createBrowseItem(cmxKey: String): BrowseItem {
        // The label is kept as the value and a normalized key is derived, e.g. "Fast Food" becomes
        // key "fast_food".
        return BrowseItem(cmxKey.toLowerCase().replace(" ", "_"), cmxKey, BrowseItemType.CMX_DATA_CMX_TITLE)
    }

    private fun sortBrowseFacets() {
        // Uses BrowseItem's natural ordering, which MutableList.sort requires BrowseItem to
        // provide.
        browseItems.sort()
    }

    companion object {
        fun start(context: Context, bundle: InstanceParametersBundle) {
            context.startActivity(Intent(context, BrowseCategoriesActivity::class.java).apply {
                putExtra("Items", bundle.items)
                // An explicit title resource wins; otherwise the title is looked up from
                // browseItemKey.
                putExtra("PageTitleKey", bundle.pageTitleKey
                        ?: BrowseUtil.getPageTitleFromBrowseKey(context, bundle.browseItemKey))
                putExtra("BrowseFacetKey", bundle.browseFacetKey)
                // The item key becomes the next screen's rootFacet; the bundle's own rootFacet is
                // not read here.
                putExtra("BrowseRootFacetKey", bundle.browseItemKey)
                putExtra("ingredient_key", bundle.ingredientType)
            })
        }
    }

    @SuppressWarnings("unused")
    data class InstanceParametersBundle
    @JvmOverloads constructor(val items: String?,
                              val browseItemKey: String? = null,
                              val browseFacetKey: String? = null,
                              private val rootFacet: String?,
                              val pageTitleKey: Int? = null,
                              val ingredientType: IngredientType = NOT_INGREDIENT)
}
