/*
 * Turns the screen's held states into arguments for ConnectSearchResults. Result holders are
 * unwrapped to their last successful value, each search Async is reduced to a loading flag, and
 * the activity callbacks are wrapped in small action objects.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.belvarex.community.connect.search.model.GroupsSearchUiModel
import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.tag.model.Tag

internal class ConnectSearchResultsContent(
    private val activity: ConnectSearchActivity,
    private val topHashtagsState: State<Async<List<Tag>>>,
    private val groupSearchResult: MutableState<GroupsSearchUiModel?>,
    private val groupsSearchState: State<Async<GroupsSearchUiModel>>,
    private val memberSearchResult: MutableState<Search?>,
    private val membersSearchState: State<Async<Search>>,
    private val tagsSearchResult: MutableState<Search?>,
    private val tagsSearchState: State<Async<Search>>,
) {
    @Composable
    operator fun invoke() {
        // Results and loading flags come from separate sources, so while a page is Loading the
        // previous result is still passed alongside the loading flag. emptyQuery is read from the
        // activity's current query, not from any result, and every action object is built again on
        // each recomposition.
        ConnectSearchResults(
            emptyQuery = activity.query.isEmpty(),
            memberSearchOnly = activity.memberSearchOnly,
            topHashtagsState = topHashtagsState.value,
            groupsSearchResult = groupSearchResult.value,
            groupsLoading = groupsSearchState.value is Loading,
            membersSearchResult = memberSearchResult.value,
            membersLoading = membersSearchState.value is Loading,
            tagsSearchResult = tagsSearchResult.value,
            tagsLoading = tagsSearchState.value is Loading,
            onTagClicked = OpenTopicAction(activity),
            onGroupClicked = OpenGroupAction(activity),
            onGroupJoined = JoinGroupAction(activity),
            onMemberClicked = OpenMemberProfileAction(activity),
            loadMore = LoadSearchResultsAction(activity),
        )
    }
}
