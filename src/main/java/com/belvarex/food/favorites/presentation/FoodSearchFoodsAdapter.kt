/*
 * Search results adapter whose content comes from a supplied observable, not from running a query.
 * loadPage ignores its searchQuery, page and cmxConfig arguments. It returns the observable's
 * single emission, blocking the calling thread. Loading starts in the constructor, and each view
 * holder receives the same searchContext and searchQuery.
 */
package com.belvarex.food.favorites.presentation

import android.view.ViewGroup
import com.belvarex.foundation.analytics.search.SearchAnalytics
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.search.AbstractSearchQueryAdapter
import com.belvarex.search.adapter.holder.SearchFoodViewHolder
import com.belvarex.search.model.SearchFood
import com.belvarex.search.model.SearchFoods
import rx.Observable

class FoodSearchFoodsAdapter(searchActivity: SearchActivity<*>, private val searchContext:
SearchAnalytics.SearchContext, query: String?, private val observable: Observable<SearchFoods>) : AbstractSearchQueryAdapter<SearchFoods, SearchFood, SearchFoodViewHolder>(searchActivity, query) {

    init {
        // Runs during construction, so the observable passed in must be ready to emit by then.
        loadPage()
    }

    override fun getSearchContext(): SearchAnalytics.SearchContext {
        return searchContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchFoodViewHolder {
        return SearchFoodViewHolder(createNewView(parent), searchContext, searchQuery)
    }

    // Blocks until the supplied observable emits its single result.
    override fun loadPage(searchQuery: String, page: Long, cmxConfig: CmxConfig): SearchFoods {
        // single() throws if the observable completes without an item or emits more than one.
        return observable.toBlocking().single()
    }
}
