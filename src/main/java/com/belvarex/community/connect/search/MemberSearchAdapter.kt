/*
 * Shows member search hits as a paged list, built the same way as the hashtag adapter. It is
 * seeded in the constructor with results fetched earlier, extended by loadPage through the shared
 * SearchClient, and rendered by holders that get the SEARCH context and the seeded query. Its rows
 * use their own member list item layout.
 */
package com.belvarex.community.connect.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvarex.community.R
import com.belvarex.community.connect.search.model.SearchAlgolia
import com.belvarex.community.connect.search.model.SearchAlgoliaHit
import com.belvarex.community.connect.search.network.SearchClient
import com.belvarex.community.connect.search.viewholder.MemberSearchViewHolder
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.search.SearchAnalytics
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.ui.activity.SearchActivity
import com.belvarex.foundation.ui.adapter.PaginationType
import com.belvarex.foundation.ui.adapter.search.AbstractSearchQueryAdapter

class MemberSearchAdapter: AbstractSearchQueryAdapter<SearchAlgolia, SearchAlgoliaHit, MemberSearchViewHolder> {

    private var initialResults: SearchAlgolia? = null
    private var analytics: AbstractAnalytics? = null

    constructor(activity: SearchActivity<*>, initialResults: SearchAlgolia?, analytics: AbstractAnalytics?) : super(activity, PaginationType.Page(1), initialResults?.query) {
        this.initialResults = initialResults
        this.analytics = analytics
        // Seeding here means the first page shows straight away; a null result or null hits adds
        // nothing.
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
        // Page 0 is not tracked; only loads beyond it record the more-members action.
        if (page > 0) {
            analytics?.trackAction("connect:explore_moremember")
        }
        return SearchClient.getSharedInstance(context).getMemberSearchResults(searchQuery, page)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberSearchViewHolder {
        // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.member_search_list_item, parent, false)
        // The holder gets the seeded query, not the query of later page loads.
        return MemberSearchViewHolder(view, getSearchContext(), initialResults?.query)
    }
}
