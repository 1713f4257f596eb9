/*
 * Backs a food search results list. Construction starts the first page load. Each row holder gets
 * the current query, the tracking path, the tab type and the consolidated-tracking flag. The
 * adapter type picks both the row layout and whether paging continues. Fetching itself is left to
 * subclasses through the six-argument loadPage override.
 */
package com.belvarex.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.search.AbstractSearchQueryAdapter
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.adapter.holder.SearchFoodViewHolder
import com.belvarex.search.model.FoodSearchAdapterType
import com.belvarex.search.model.SearchFood
import java.util.LinkedList

open class FoodSearchAdapter(activity: SearchActivity<*>,
                              protected val foodSearchClient: FoodSearchClient,
                              query: String? = null,
                              private var pathTakenToTrack: FoodOmnitureConstants.PathTakenToTrack = FoodOmnitureConstants.PathTakenToTrack.OTHER,
                              private var tabSelectionType: FoodOmnitureConstants.TabSelectionType = FoodOmnitureConstants.TabSelectionType.NA,
                              faceFilters:String = "",
                              pointFilters: String? = null) :
    AbstractSearchQueryAdapter<SearchResults<SearchFood>, SearchFood, SearchFoodViewHolder>(activity, query, faceFilters, pointFilters) {

    /**
     * Picks the row layout in getViewHolder and gates paging in hasMorePages. It starts as FOOD,
     * which uses the plain layout and defers paging to the base class.
     */
    private var adapterType: FoodSearchAdapterType = FoodSearchAdapterType.FOOD
    private val cachedItems = LinkedList<SearchFood>()
    /**
     * Read once from the activity at construction and handed unchanged to every view holder.
     */
    private var goBackToConsolidatedTracking: Boolean = ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(activity)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFoodViewHolder = getViewHolder(parent)

    /**
     * Kotlin runs initializers in declaration order, so the three properties above are already set
     * when this first page load starts.
     */
    init {
        loadPage()
    }

    private fun getViewHolder(parent: ViewGroup): SearchFoodViewHolder {

        return when (adapterType) {
            // The combined food-and-meal type and the recipe type share the segmented layout, and
            // both turn on the created-by-member stub in the holder.
            FoodSearchAdapterType.FOOD_AND_MEAL, FoodSearchAdapterType.RECIPE -> SearchFoodViewHolder(createNewViewSegmented(parent),
                    searchQuery, pathTakenToTrack, tabSelectionType, isCreatedByMemberStubEnabled = true,
                    goBackToConsolidatedTracking = goBackToConsolidatedTracking)
            FoodSearchAdapterType.FOOD -> SearchFoodViewHolder(createNewView(parent),
                    searchQuery, pathTakenToTrack, tabSelectionType,
                    goBackToConsolidatedTracking = goBackToConsolidatedTracking)
        }
    }

    private fun createNewViewSegmented(parent: ViewGroup): View {
        // attachToRoot is false because the list attaches the row itself; the parent is passed
        // only so the row's layout params resolve.
        return LayoutInflater.from(context).inflate(R.layout.shared_list_item_segmented, parent, false)
    }

    /**
     * Only FOOD defers to the base paging check. Every other type reports no further pages, so its
     * first page is also its last.
     */
    override fun hasMorePages(results: SearchResults<SearchFood>): Boolean {
        if (adapterType == FoodSearchAdapterType.FOOD) {
            return super.hasMorePages(results)
        } else {
            return false
        }
    }

    /**
     * Has no fetch of its own. Subclasses must override it, and reaching this version throws
     * AbstractMethodError.
     */
    override fun loadPage(searchQuery: String, page: Long, cmxConfig: CmxConfig, faceFilters:String, pointFilters: String?, offset: Int): SearchResults<SearchFood> {
        throw AbstractMethodError()
    }
}
