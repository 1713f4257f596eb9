/*
 * Renders the community connect search screen as one lazy list whose content depends on whether a
 * query is present. With an empty query outside member-only mode, it shows only the top hashtags
 * once they have loaded. Otherwise it stacks up to three result sections (groups, members and
 * hashtags), each drawn by searchResultListSection. Paging goes back to the caller through
 * loadMore with the section's query, next page and SearchType, and the caller passes in new
 * results and loading flags. showDividerForIndex decides whether each row gets a divider.
 */
package com.belvarex.community.connect.search.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.belvarex.community.R
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.connect.search.model.GroupsSearchUiModel
import com.belvarex.community.connect.search.model.Search
import com.belvarex.community.connect.search.model.SearchHit
import com.belvarex.community.connect.search.model.groupsWithMembership
import com.belvarex.community.connect.search.presentation.SearchType
import com.belvarex.community.connect.search.ui.items.GroupSearchItem
import com.belvarex.community.connect.search.ui.items.HashtagSearchItem
import com.belvarex.community.connect.search.ui.items.MemberSearchItem
import com.belvarex.community.connect.search.ui.items.TopHashtagItem
import com.belvarex.community.connect.tag.model.Tag
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.foundation.auth.isEnabled
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Result and loading arguments default to absent or false, so passing only the two flags renders
 * an empty list; one scrollState is shared by both branches, so both lists read and write the same
 * scroll position.
 */
@Composable
fun ConnectSearchResults(
    emptyQuery: Boolean,
    memberSearchOnly: Boolean,
    topHashtagsState: Async<List<Tag>> = Uninitialized,
    groupsSearchResult: GroupsSearchUiModel? = null,
    groupsLoading: Boolean = false,
    membersSearchResult: Search? = null,
    membersLoading: Boolean = false,
    tagsSearchResult: Search? = null,
    tagsLoading: Boolean = false,
    onTagClicked: (String?) -> Unit = {},
    onGroupClicked: (GroupUiModel) -> Unit = {},
    onGroupJoined: (GroupUiModel) -> Unit = {},
    onMemberClicked: (SearchHit) -> Unit = {},
    loadMore: (query: String?, page: Int, type: SearchType) -> Unit = { _, _, _ -> },
    scrollState: LazyListState = rememberLazyListState(),
) {
    // Strings come from the Context because the LazyColumn content lambdas are not composable, so
    // stringResource cannot be called inside them.
    val context = LocalContext.current

    // In member-only mode an empty query still takes the results branch, where only the members
    // section can appear.
    if (emptyQuery && !memberSearchOnly) {
        LazyColumn(state = scrollState) {
            // Loading, failed or uninitialized top hashtags leave this list empty; invoking the
            // Success value returns the loaded list.
            if (topHashtagsState is Success) {
                // Top hashtags form a single fixed page, so hasMore is false and see more does
                // nothing; with three tags, rows 0 and 1 get dividers and row 2 does not.
                searchResultListSection(
                    title = context.getString(R.string.community_top_hashtags),
                    items = topHashtagsState().toImmutableList(),
                    hasMore = false,
                    seeMoreClick = {},
                ) { item, index ->
                    TopHashtagItem(
                        tag = item,
                        showItemDivider = index < topHashtagsState().size - 1,
                        onClick = { onTagClicked(item.name) }
                    )
                }
            }
        }

    } else {
        LazyColumn(state = scrollState) {
            // search results
            if (!memberSearchOnly && isEnabled(CommunityFeature.CONNECT_GROUP_SEARCH) && groupsSearchResult != null) {
                // Requesting more passes page + 1 with the same query, so a result on page 2 asks
                // for page 3.
                searchResultListSection(
                    title = context.getString(R.string.groups),
                    items = groupsSearchResult.groupsWithMembership().toImmutableList(),
                    hasMore = groupsSearchResult.hasMore,
                    isLoading = groupsLoading,
                    seeMoreClick = {
                        loadMore(
                            groupsSearchResult.query,
                            groupsSearchResult.page + 1,
                            SearchType.Group
                        )
                    },
                    itemContent = { item, index ->
                        val showDivider = showDividerForIndex(
                            index,
                            groupsSearchResult.groupsWithMembership(),
                            groupsSearchResult.hasMore
                        )
                        GroupSearchItem(
                            group = item,
                            showItemDivider = showDivider,
                            onClick = { onGroupClicked(it) },
                            onJoinClick = { onGroupJoined(it) })
                    }
                )

            }
            // Members are not gated by memberSearchOnly or the feature flag, so this section shows
            // whenever a result exists; null hits give an empty section.
            if (membersSearchResult != null) {
                searchResultListSection(
                    title = context.getString(R.string.community_members_title),
                    items = membersSearchResult.hits?.toImmutableList()
                        ?: persistentListOf(),
                    hasMore = membersSearchResult.hasMore,
                    seeMoreClick = {
                        loadMore(
                            membersSearchResult.query,
                            membersSearchResult.page + 1,
                            SearchType.Member
                        )
                    },
                    isLoading = membersLoading
                ) { item, index ->
                    MemberSearchItem(
                        member = item,
                        showItemDivider = showDividerForIndex(
                            index,
                            membersSearchResult.hits,
                            membersSearchResult.hasMore
                        ),
                        onClick = { onMemberClicked(item) }
                    )
                }
            }
            // Tapping a hashtag result reports its name through the same onTagClicked used by top
            // hashtags.
            if (!memberSearchOnly && tagsSearchResult != null) {
                searchResultListSection(
                    title = context.getString(R.string.community_hashtag_title),
                    items = tagsSearchResult.hits?.toImmutableList() ?: persistentListOf(),
                    hasMore = tagsSearchResult.hasMore,
                    seeMoreClick = {
                        loadMore(
                            tagsSearchResult.query,
                            tagsSearchResult.page + 1,
                            SearchType.Tag
                        )
                    },
                    isLoading = tagsLoading
                ) { item, index ->
                    HashtagSearchItem(
                        hashtag = item,
                        showItemDivider = showDividerForIndex(
                            index,
                            tagsSearchResult.hits,
                            tagsSearchResult.hasMore
                        ), onClick = { onTagClicked(item.name) }
                    )
                }
            }
        }
    }
}

/**
 * A row gets a divider when the list is null, when it is not the last row, or when more pages may
 * follow.
 */
private fun showDividerForIndex(index: Int, items: Collection<*>?, hasMore: Boolean?): Boolean {
    // With three items, index 2 gives false when hasMore is false or null and true when hasMore is
    // true.
    return (items == null) || (index < items.size - 1) || (hasMore ?: false)
}
