/*
 * Renders the user's groups screen inside a collapsing-toolbar scaffold and picks one of three
 * bodies from the flags it is given: an error view with retry, a shimmer skeleton, or the groups
 * list with an optional footer item. The skeleton composable draws a shimmering header bar and a
 * fixed number of shimmering rows separated by dividers. The same listState is handed both to
 * GroupsList and to InfiniteListHandler, so the handler sees the list's scroll position and calls
 * onLoadMore, together with the current loading and error flags.
 */
package com.belvarex.community.groups.entry.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.belvarex.community.R
import com.belvarex.community.common.compose.InfiniteListHandler
import com.belvarex.community.common.ui.semanticColors
import com.belvarex.community.groups.common.composables.GroupsList
import com.belvarex.community.groups.common.views.ErrorView
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.theme.WWTheme
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState

@Composable
internal fun AllUserGroupsScreen(
  groups: Set<GroupUiModel>,
  groupsRequestMade: Boolean,
  loading: Boolean,
  errorLoading: Boolean,
  onRetryClicked: () -> Unit,
  onItemClicked: (GroupUiModel) -> Unit,
  onLoadMore: () -> Unit,
  modifier: Modifier = Modifier,
  browseGroupsItem: @Composable (() -> Unit)? = null,
  listState: LazyListState = rememberLazyListState()
) {
    val scaffoldState = rememberCollapsingToolbarScaffoldState()
    Surface {
        val colors = WWTheme.semanticColors
        CollapsingToolbarScaffold(
            modifier = Modifier,
            state = scaffoldState,
            scrollStrategy = ScrollStrategy.EnterAlwaysCollapsed,
            enabled = false,
            toolbarModifier = Modifier.background(colors.contentBackground),
            toolbar = AllUserGroupsScreenComposables.contentToolbar
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The error branch is tested first, so an error with no groups shows the error
                // view even before any request has been made. In the next test && binds tighter
                // than ||, so the skeleton shows when loading with no groups, or whenever no
                // request has been made, whatever the set holds. For example, three groups with
                // loading true and a request made falls through to the list, so data already
                // loaded stays visible during a reload.
                if (errorLoading && groups.isEmpty()) {
                    ErrorView(
                        `$InternalALPlugin`.getStringCompose(R.string.groups_unable_to_load_groups),
                        `$InternalALPlugin`.getStringCompose(R.string.tap_to_retry),
                        onRetryClicked,
                        iconResourceId = R.drawable.ic_retry
                    )
                } else if (loading && groups.isEmpty() || !groupsRequestMade) {
                    // The caller's modifier is applied only to this skeleton, and ten placeholder
                    // rows are requested.
                    AllUserGroupsLoadingSkeleton(10, modifier.fillMaxSize())
                }else{
                    // The set is turned into a list, so items appear in the set's iteration order.
                    GroupsList(
                        listState = listState,
                        groups = groups.toList(),
                        onItemClicked = onItemClicked,
                        { },
                        modifier = Modifier
                            .fillMaxHeight(),
                        listFooterItem = browseGroupsItem
                    )
                }
            }
        }
    }

    // This is composed outside the Surface, so it runs whichever body is shown. It reads the same
    // listState that GroupsList scrolls when the list is on screen.
    InfiniteListHandler(listState = listState, isLoading = loading, isError = errorLoading, onLoadMore = { onLoadMore() })
}

@Composable
fun AllUserGroupsLoadingSkeleton(placeHolderCount: Int, modifier: Modifier) {
    val semColor = WWTheme.semanticColors
    Column(
        modifier = modifier.background(semColor.contentBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer())
                .fillMaxWidth()
                .height(54.dp)
                .background(semColor.contentBackground),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
        }
        Spacer(modifier = Modifier.height(1.dp))
        // The header bar is 54dp tall, followed by a 1dp gap. Each loop pass adds a 92dp row and
        // then a divider, so a count of 10 gives ten rows and ten dividers. A count of zero or
        // less leaves only the header and the gap.
        for (i in 0 until placeHolderCount) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(semColor.contentBackground)
                    .placeholder(visible = true, highlight = PlaceholderHighlight.shimmer()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The row has no other child, so this spacer alone sets its 92dp height, which the
                // shimmer then covers.
                Spacer(modifier = Modifier.height(92.dp))
            }
            if (i < placeHolderCount) {
                Divider(color = semColor.appBackground)
            }
        }
    }
}
