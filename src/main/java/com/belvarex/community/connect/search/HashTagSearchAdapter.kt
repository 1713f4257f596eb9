/*
 * Shows hashtag search hits as a paged list. The constructor seeds it with results the caller
 * already fetched, so the first page appears without a request. After that, loadPage asks the
 * shared SearchClient for later pages by query and page number. Every row holder gets the SEARCH
 * context and the query of the seeded results.
 */
package com.belvarex.community.connect.search

import android.view.ViewGroup
import com.belvarex.community.connect.search.model.SearchAlgolia
import com.belvarex.community.connect.search.model.SearchAlgoliaHit
import com.belvarex.community.connect.search.network.SearchClient
import com.belvarex.community.connect.search.viewholder.HashTagSearchViewHolder
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.search.SearchAnalytics
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.PaginationType
import com.belvarex.foundation.ui.adapter.search.AbstractSearchQueryAdapter

class HashTagSearchAdapter : AbstractSearchQueryAdapter<SearchAlgolia, SearchAlgoliaHit, HashTagSearchViewHolder> {

    private var initialResults: SearchAlgolia? = null
    private var analytics: AbstractAnalytics? = null

    /**
     * A null initialResults leaves the list empty and passes a null query to the base adapter.
     */
    constructor(activity: SearchActivity<*>, initialResults: SearchAlgolia?, analytics: AbstractAnalytics?) : super(activity, PaginationType.Page(1), initialResults?.query) {
        this.initialResults = initialResults
        this.analytics = analytics
        initialResults?.hits?.let { addAll(it) }
    }

    fun getSearchContext(): SearchAnalytics.SearchContext {
        return SearchAnalytics.SearchContext.SEARCH
    }

    override fun loadPage(
        searchQuery: String,
        page: Long,
        cmxConfig: CmxConfig,
        faceFilters: String,
        pointFilters: String?,
        offset: Int
    ): SearchAlgolia? {
        // Only pages after page 0 count as a request for more hashtags.
        if (page > 0) {
            analytics?.trackAction("connect:explore_morehashtag")
        }
        // The config, filters and offset are not used here; only the query and page reach the
        // client.
        return SearchClient.getSharedInstance(context).getHashTagSearchResults(searchQuery, page)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashTagSearchViewHolder {
        val itemView = createNewView(parent)
        return HashTagSearchViewHolder(itemView, getSearchContext(), initialResults?.query)
    }
}
