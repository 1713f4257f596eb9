/*
 * Lays out the full search screen: a header with the query and the loading, error and empty-result
 * flags, the results list built by ConnectSearchResultsContent, and the first-group-joined dialog
 * when the flag is true. Search input goes to SearchQueryChangeHandler. That handler shares the
 * result holders the results list reads, so clearing them empties both the list and the
 * empty-result check. Cancel finishes the activity.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.belvarex.community.connect.search.model.GroupsSearchUiModel
import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.tag.model.Tag
import com.belvarex.community.connect.search.model.groupsWithMembership

internal class ConnectSearchScreenContent(
    private val activity: ConnectSearchActivity,
    private val fullScreenLoading: State<Boolean>,
    private val hasError: State<Boolean>,
    private val memberSearchResult: MutableState<Search?>,
    private val tagsSearchResult: MutableState<Search?>,
    private val groupSearchResult: MutableState<GroupsSearchUiModel?>,
    private val topHashtagsState: State<Async<List<Tag>>>,
    private val groupsSearchState: State<Async<GroupsSearchUiModel>>,
    private val membersSearchState: State<Async<Search>>,
    private val tagsSearchState: State<Async<Search>>,
    private val notifyFirstGroupJoined: MutableState<Boolean?>,
) {
    @Composable
    operator fun invoke() {
        // resultsEmpty is recomputed on each recomposition from the three holders and
        // memberSearchOnly, through the activity's emptyResults.
        ConnectSearchScreen(
            query = activity.query,
            isLoading = fullScreenLoading.value,
            resultsEmpty = activity.emptyResults(
                memberSearchResult.value,
                tagsSearchResult.value,
                groupSearchResult.value,
                activity.memberSearchOnly,
            ),
            hasError = hasError.value,
            onSearch = SearchQueryChangeHandler(
                activity = activity,
                memberSearchResult = memberSearchResult,
                groupSearchResult = groupSearchResult,
                tagsSearchResult = tagsSearchResult,
            ),
            onCancel = FinishActivityAction(activity),
        ) {
            // The trailing lambda is the screen's content slot, which holds the results list.
            ConnectSearchResultsContent(
                activity = activity,
                topHashtagsState = topHashtagsState,
                groupSearchResult = groupSearchResult,
                groupsSearchState = groupsSearchState,
                memberSearchResult = memberSearchResult,
                membersSearchState = membersSearchState,
                tagsSearchResult = tagsSearchResult,
                tagsSearchState = tagsSearchState,
            ).invoke()
        }

        if (notifyFirstGroupJoined.value == true) {
            // The dialog is built and shown once each time the flag becomes true.
            LaunchedEffect(Unit) {
                // groupsWithMembership is called on the nullable group result as it stands when
                // the effect starts. The dialog is built with the activity's view model and its
                // groupsAnalytics.
                activity.createFirstGroupJoinedDialog(
                    activity.viewModel,
                    groupSearchResult.value.groupsWithMembership(),
                    activity.groupsAnalytics,
                ).show()
            }
        }
    }
}
