/*
 * Runs an ingredient search on top of the food adapter's holders and paging. Each page is fetched
 * synchronously through the segmented personalized search, and only its food-and-meal results are
 * kept.
 */
package com.belvarex.search.adapter

import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.model.SearchFood

class IngredientSearchAdapter(activity: SearchActivity<*>,
                               foodSearchClient: FoodSearchClient,
                               query: String?) : FoodSearchAdapter(activity, foodSearchClient, query) {

    override fun loadPage(searchQuery: String, page: Long, cmxConfig: CmxConfig, faceFilters:String, pointFilters: String?, offset: Int): SearchResults<SearchFood> {
        // blockingGet holds the calling thread until the call returns and rethrows its error.
        // Pages are requested 15 at a time, and toInt keeps only the low 32 bits of the page
        // number.
        val result = foodSearchClient.getSearchResultsWithSegmentedSearchPersonalizationRx(
                searchQuery, page.toInt(), 15, cmxConfig, "Constructor").blockingGet()
        return SearchResults(result.foodAndMeals)
    }
}
