/*
 * Builds the search screen's composition from the view model. Three onAsync subscriptions copy
 * each successful member, group and tag result into remembered holders, while collectAsState
 * exposes the raw Async fields and the error and loading flags. The holders change only on success
 * or when SearchQueryChangeHandler clears them, so the last good results remain while a newer
 * request is loading. All holders and states are then passed to ConnectSearchScreenContent inside
 * WWTheme.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.community.connect.search.model.GroupsSearchUiModel
import com.belvarex.community.connect.search.model.Search
import com.belvarex.theme.WWTheme

internal class ConnectSearchInitViewsContent(
    private val activity: ConnectSearchActivity,
) {
    @Composable
    operator fun invoke() {
        // Null until the first successful member search. The same holder object goes to the
        // collector and to the screen, so a write from either side is seen by both.
        val memberSearchResult = remember { mutableStateOf<Search?>(null) }
        with(activity) {
            // The subscription is remembered so onAsync runs once rather than on every
            // recomposition.
            remember {
                viewModel.onAsync(
                    MemberSearchProperty,
                    onSuccess = MemberSearchResultCollector(memberSearchResult),
                )
            }
        }

        // Starts as null, like the member holder, and is filled only by GroupSearchResultCollector
        // or cleared by SearchQueryChangeHandler.
        val groupSearchResult = remember { mutableStateOf<GroupsSearchUiModel?>(null) }
        with(activity) {
            remember {
                viewModel.onAsync(
                    GroupsSearchProperty,
                    onSuccess = GroupSearchResultCollector(groupSearchResult),
                )
            }
        }

        val tagsSearchResult = remember { mutableStateOf<Search?>(null) }
        with(activity) {
            remember {
                viewModel.onAsync(
                    TagsSearchProperty,
                    onSuccess = TagsSearchResultCollector(tagsSearchResult),
                )
            }
        }

        // These read the same State fields as the onAsync properties but keep the whole Async, so
        // Loading stays visible for the loading flags.
        val topHashtagsState = activity.viewModel.collectAsState(TopHashtagsStateProperty)
        val membersSearchState = activity.viewModel.collectAsState(MembersSearchStateProperty)
        val tagsSearchState = activity.viewModel.collectAsState(TagsSearchStateProperty)
        val groupsSearchState = activity.viewModel.collectAsState(GroupsSearchStateProperty)
        val hasError = activity.viewModel.collectAsState(HasErrorProperty)
        val fullScreenLoading = activity.viewModel.collectAsState(FullScreenLoadingProperty)

        // Recreated whenever the first-group-joined flag of the latest group results changes
        val notifyFirstGroupJoined = remember(groupSearchResult.value?.notifyFirstGroupJoined) {
            // A value of true makes ConnectSearchScreenContent show the first-group-joined dialog;
            // null means there is no group result yet.
            mutableStateOf(groupSearchResult.value?.notifyFirstGroupJoined)
        }

        // The keys include the unwrapped hashtag list, which is null until it is loaded, so the
        // effect runs again when the list appears or changes.
        LaunchedEffect(topHashtagsState.value.invoke(), TopHashtagsCollector(topHashtagsState, activity))

        WWTheme {
            ConnectSearchScreenContent(
                activity = activity,
                fullScreenLoading = fullScreenLoading,
                hasError = hasError,
                memberSearchResult = memberSearchResult,
                tagsSearchResult = tagsSearchResult,
                groupSearchResult = groupSearchResult,
                topHashtagsState = topHashtagsState,
                groupsSearchState = groupsSearchState,
                membersSearchState = membersSearchState,
                tagsSearchState = tagsSearchState,
                notifyFirstGroupJoined = notifyFirstGroupJoined,
            ).invoke()
        }
    }
}
