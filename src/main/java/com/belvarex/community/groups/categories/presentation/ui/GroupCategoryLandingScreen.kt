/*
 * Builds the landing page for one group category entirely from state and callbacks passed in by
 * the caller. A collapsing toolbar scaffold hosts an expanded and a collapsed category header that
 * share one toolbar state, so both follow the same scroll. The body shows either a retry view or
 * the group list, and the list, a loading indicator and a pagination handler all read one list
 * state.
 */
package com.belvarex.community.groups.categories.presentation.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.belvarex.community.R
import com.belvarex.community.common.compose.InfiniteListHandler
import com.belvarex.community.groups.common.composables.GroupsList
import com.belvarex.community.groups.common.views.ErrorView
import com.belvarex.community.groups.common.views.LoadingIndicator
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.community.post.data.model.GroupsCategory

import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

/**
 * Holds no data of its own, so the caller must update groups, loading and errorLoading after
 * onRetryClicked or onLoadMore fire. The list state can be passed in so the caller can read or
 * keep the scroll position.
 */
@Composable
fun GroupCategoryLandingScreen(
    groups: Set<GroupUiModel>,
    loading: Boolean,
    errorLoading: Boolean,
    onRetryClicked: () -> Unit,
    onItemClicked: (GroupUiModel) -> Unit,
    onJoinClicked: (GroupUiModel) -> Unit,
    onSearchClicked: () -> Unit,
    onLoadMore: () -> Unit,
    category: GroupsCategory,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState()
) {

    val toolbarState = rememberCollapsingToolbarScaffoldState()
    // Null when no back-dispatcher owner is in the composition, and then the collapsed toolbar's
    // back tap does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Surface(
        modifier = Modifier.systemBarsPadding()
    ) {
        CollapsingToolbarScaffold(
            modifier = modifier
                .background(MaterialTheme.colors.background),
            state = toolbarState,
            scrollStrategy = ScrollStrategy.EnterAlwaysCollapsed,
            toolbar = {
                CategoryToolbarExpanded(category = category, collapsingToolbarScaffoldState = toolbarState)
                CategoryToolbarCollapsed(
                    category = category,
                    onBackPressed = {
                        dispatcher?.onBackPressed()
                    },
                    onSearchClicked = onSearchClicked,
                    collapsingToolbarScaffoldState = toolbarState
                )
            }
        ) {
            // The retry view replaces the list only when nothing has loaded yet. If a later page
            // fails, the groups stay on screen and the error goes to InfiniteListHandler instead.
            if (errorLoading && groups.isEmpty()) {
                ErrorView(
                    message = stringResource(id = R.string.community_no_connection_error),
                    retryText = stringResource(id = R.string.tap_to_retry),
                    onRetry = onRetryClicked,
                    modifier = modifier
                        .background(color = MaterialTheme.colors.background)
                        .offset(y = -100.dp)
                )
            } else {

                // The set is turned into a list, so rows follow the set's iteration order and hold
                // no duplicates.
                GroupsList(
                    listState = state,
                    groups = groups.toList(),
                    onItemClicked = onItemClicked,
                    onJoinClicked = onJoinClicked
                )
                if (loading) {
                    LoadingIndicator(modifier = Modifier.offset(y = -200.dp))
                }
                // Uses the same list state as GroupsList, so it watches the scroll position of the
                // visible rows.
                InfiniteListHandler(
                    listState = state,
                    isLoading = loading,
                    isError = errorLoading,
                    onLoadMore = { onLoadMore() }
                )
            }
        }
    }
}
