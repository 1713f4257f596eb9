/*
 * Search-field callback that sends every query, together with the activity's memberSearchOnly
 * flag, to activity.dispatchSearch.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.runtime.MutableState
import com.belvarex.community.connect.search.model.GroupsSearchUiModel
import com.belvarex.community.connect.search.model.Search

internal class SearchQueryChangeHandler(
    private val activity: ConnectSearchActivity,
    private val memberSearchResult: MutableState<Search?>,
    private val groupSearchResult: MutableState<GroupsSearchUiModel?>,
    private val tagsSearchResult: MutableState<Search?>,
) : (String) -> Unit {
    override fun invoke(query: String) {
        // The holders change only on a successful search or here, so an empty query clears them
        // first. Without this, the previous query's results would stay on screen.
        if (query.isEmpty()) {
            memberSearchResult.value = null
            groupSearchResult.value = null
            tagsSearchResult.value = null
        }

        activity.dispatchSearch(query, activity.memberSearchOnly)
    }
}
