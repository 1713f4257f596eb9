package com.belvarex.community.connect.search.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.connect.search.model.GroupsSearchUiModel
import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.tag.model.Tag

data class State(
    val topHashtags: Async<List<Tag>> = Uninitialized,
    val memberSearch: Async<Search> = Uninitialized,
    val tagsSearch: Async<Search> = Uninitialized,
    val groupsSearch: Async<GroupsSearchUiModel> = Uninitialized
) : MavericksState {

    /*
    * Error state is true if any of the four requests to API fails
    * */
    internal val error = topHashtags is Fail ||
        memberSearch is Fail ||
        tagsSearch is Fail ||
        groupsSearch is Fail

    /*
    * External/ page level loader state is true while top hashtags are loading, while all three
    * searches are loading, or while any search is loading and its response doesn't have any items yet
    * */
    internal val fullScreenLoading
        get() = when {
            // Top hashtags block the whole page until they arrive, whatever the searches hold.
            topHashtags is Loading -> true
            // Only when all three searches are in flight together does the page-level loader show
            // regardless of any items already held.
            memberSearch is Loading && tagsSearch is Loading && groupsSearch is Loading -> true
            // A page load that already has groups keeps them on screen, so the full-screen loader
            // only covers a search with nothing to show yet.
            groupsSearch is Loading && groupsSearch()?.groups.isNullOrEmpty() -> true
            memberSearch is Loading && memberSearch()?.hits.isNullOrEmpty() -> true
            tagsSearch is Loading && tagsSearch()?.hits.isNullOrEmpty() -> true
            else -> false
        }
}
