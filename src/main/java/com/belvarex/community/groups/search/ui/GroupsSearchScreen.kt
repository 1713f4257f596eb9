/*
 * Renders a group search screen: a collapsing toolbar with a search field above a body that shows
 * either an error with retry, the group results list, or an empty-state message. The caller owns
 * all state. The screen reads the query, groups and loading/error flags, and reports query edits,
 * clicks, retries and load-more requests back through callbacks. A voice query passed in is
 * forwarded as a query change. InfiniteListHandler watches the same list state as GroupsList to
 * ask for further pages.
 */
package com.belvarex.community.groups.search.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.common.compose.InfiniteListHandler
import com.belvarex.community.common.ui.semanticColors
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.common.composables.GroupsList
import com.belvarex.community.groups.common.utils.GroupsUtils
import com.belvarex.community.groups.common.views.ErrorView
import com.belvarex.community.groups.common.views.LoadingIndicator
import com.belvarex.community.groups.ui.model.GroupUiModel
import com.belvarex.designsystem.typography.legacy.H3Text
import com.belvarex.theme.WWTheme

import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import me.onebone.toolbar.ScrollStrategy

import unnamed.SearchView

@Composable
fun GroupsSearchScreen(
    searchQuery: MutableState<String>,
    groups: Set<GroupUiModel>,
    loading: Boolean,
    errorLoading: Boolean,
    onRetryClicked: () -> Unit,
    onItemClicked: (group: GroupUiModel) -> Unit,
    onJoinClicked: (group: GroupUiModel) -> Unit,
    onLoadMore: () -> Unit,
    categoryId: String?,
    onVoiceSearchClicked: () -> Unit = {},
    onSearchQueryChanged: (query: String) -> Unit,
    voiceQuery: String,
    listState: LazyListState = rememberLazyListState(),
    groupsAnalytics: GroupsAnalytics,
) {
    val focusManager = LocalFocusManager.current

    val collapsingToolbarScaffoldState = rememberCollapsingToolbarScaffoldState()

    // Keyed on voiceQuery, so this runs on first composition and again whenever voiceQuery
    // changes. The initial voiceQuery is therefore passed to onSearchQueryChanged too, not only
    // values that arrive after a voice search.
    LaunchedEffect(voiceQuery) {
        onSearchQueryChanged(voiceQuery)
    }

    Surface(modifier = Modifier.systemBarsPadding()) {
        CollapsingToolbarScaffold(
            modifier = Modifier,
            state = collapsingToolbarScaffoldState,
            scrollStrategy = ScrollStrategy.EnterAlwaysCollapsed,
            toolbarModifier = Modifier.background(WWTheme.semanticColors.contentBackground),
            toolbar = {
                val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                SearchView(
                    query = searchQuery.value,
                    hintText = `$InternalALPlugin`.getStringCompose(GroupsUtils.getGroupsSearchHint(categoryId)),
                    onQueryChange = onSearchQueryChanged,
                    onClearQuery = { onSearchQueryChanged("") },
                    onActionButtonClick = onVoiceSearchClicked,
                    onBackClicked = { onBackPressedDispatcher?.onBackPressed() },
                    modifier = Modifier.fillMaxWidth()
                )
            },
            body = {
                Column(
                    modifier= Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The error view replaces the body only when there is nothing to show. If
                    // groups were already loaded and a later request fails, the existing list
                    // stays visible.
                    if (errorLoading && groups.isEmpty()) {
                        ErrorView(
                            message = `$InternalALPlugin`.getStringCompose(R.string.community_no_connection_error),
                            retryText = `$InternalALPlugin`.getStringCompose(R.string.tap_to_retry),
                            onRetry = onRetryClicked
                        )

                        // Takes focus off the search field while the error is shown. It runs
                        // during composition, so it repeats on each recomposition of this branch.
                        focusManager.clearFocus()
                    } else if (loading || searchQuery.value.isNotBlank() && groups.isNotEmpty()) {
                        // && binds tighter than ||, so the list shows whenever loading is true,
                        // even with no groups or a blank query. Otherwise it needs both a
                        // non-blank query and at least one group. For example, with loading false,
                        // a query of "  " and five groups, the empty state is shown instead.
                        GroupsList(
                            groups = groups.toList(),
                            onItemClicked = onItemClicked,
                            onJoinClicked = onJoinClicked,
                            listState = listState,
                            modifier = Modifier.fillMaxHeight()
                        )
                    } else {
                        // Reached when not loading and either the query is blank or there are no
                        // groups (without an error), so it covers both the initial prompt and a
                        // search with no matches.
                        EmptySearchResults(
                            searchQuery = searchQuery.value,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(top = 100.dp)
                        )
                    }
                }
            }
        )

        // Drawn after the scaffold inside the same Surface, so the indicator sits on top of the
        // toolbar and body rather than replacing them.
        if (loading) {
            LoadingIndicator()
        }
    }

    // Gets the same listState given to GroupsList, plus the loading and error flags. When
    // onLoadMore fires is decided by InfiniteListHandler from those inputs.
    InfiniteListHandler(
        listState = listState,
        isLoading = loading,
        isError = errorLoading,
        onLoadMore = onLoadMore
    )
}

/**
 * Shows a search icon and a message whose wording and style depend on whether the query is blank.
 */
@Composable
private fun EmptySearchResults(
    searchQuery: String,
    modifier: Modifier = Modifier,
) {
    // A non-blank query yields the no-results string with the query wrapped in double quotes. For
    // example, cats is passed as "cats" including the quotes. A blank or whitespace-only query
    // yields the start-typing prompt.
    val message = if (searchQuery.isNotBlank()) {
        `$InternalALPlugin`.getStringCompose(
            R.string.community_no_search_results,
            "\"$searchQuery\""
        )
    } else {
        `$InternalALPlugin`.getStringCompose(R.string.groups_start_typing)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has a null content description, so accessibility services treat it as
        // decorative.
        Icon(
            painter = painterResource(id = R.drawable.ic_community_search),
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = colorResource(id = R.color.connect_icon_default_tint)
        )

        Spacer(modifier = Modifier.height(28.dp))

        // Uses the same blank test as the message choice. The start-typing prompt is therefore
        // always a bold H3 heading, and the no-results message is always centered body text.
        if (searchQuery.isBlank()) {
            H3Text(text = message, fontWeight = FontWeight.Bold)
        } else {
            Text(
                text = message,
                textAlign = TextAlign.Center
            )
        }
    }
}
