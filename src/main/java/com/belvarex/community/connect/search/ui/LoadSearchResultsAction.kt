/*
 * Pagination callback that picks the view model action matching the SearchType and passes the
 * query and page through unchanged, including a null query.
 */
package com.belvarex.community.connect.search.ui

import com.belvarex.community.connect.search.presentation.Action
import com.belvarex.community.connect.search.presentation.SearchType

internal class LoadSearchResultsAction(private val activity: ConnectSearchActivity) : (String?, Int, SearchType) -> Unit {
    override fun invoke(
        query: String?,
        page: Int,
        type: SearchType,
    ) {
        // For example, ("yoga", 2, SearchType.Tag) dispatches Action.LoadTags("yoga", 2).
        when (type) {
            SearchType.Member -> activity.viewModel.dispatch(Action.LoadMembers(query, page))
            SearchType.Group -> activity.viewModel.dispatch(Action.LoadGroups(query, page))
            SearchType.Tag -> activity.viewModel.dispatch(Action.LoadTags(query, page))
        }
    }
}
