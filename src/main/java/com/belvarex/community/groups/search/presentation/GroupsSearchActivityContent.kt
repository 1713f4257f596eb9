/*
 * Renders the group search screen from a Mavericks view model's state and turns the screen's
 * callbacks into view model actions, analytics clicks and group routing. The typed query is local
 * remembered state, and each search dispatch carries it with the optional category and the view
 * model's next page. A state flag triggers the first-join dialog, and each resume requests a
 * membership refresh.
 */
package com.belvarex.community.groups.search.presentation

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.analytics.screen
import com.belvarex.community.common.compose.OnLifecycleEvent
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.entry.GroupEntryRouter
import com.belvarex.community.groups.search.ui.GroupsSearchScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme

internal class GroupsSearchActivityContent(
    private val searchActivity: GroupsSearchActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val viewModel = mavericksViewModel<GroupsSearchViewModel, State>()
        // Each field is collected on its own, so a change in any of these four state values
        // recomposes this content.
        val notifyFirstGroupJoined = viewModel.collectAsState(State::notifyFirstGroupJoined).value
        val loading = viewModel.collectAsState(State::groupsLoading).value
        val groupsWithMembership = viewModel.collectAsState(State::groupsWithMembership).value
        val resultError = viewModel.collectAsState(State::groupsLoadingError).value
        // The remember has no key, so later changes to the voice query don't overwrite text typed
        // into the field; the live voice value goes to the screen separately as the hint.
        val query = remember { mutableStateOf(searchActivity.voiceQuery.value) }
        // This is null when the intent has no category extra, and that null is passed as is to
        // every search and to the screen.
        val selectedCategory: String? = searchActivity.intent.getStringExtra("intent_group_category_id")
        // Rebuilt on each recomposition and shared by item click tracking, the first-join dialog
        // and the screen itself.
        val analytics = GroupsAnalytics(LocalContext.current.getAppComponent().analytics(), GroupsAnalytics.groupsSearchScreenName)

        WWTheme {
            // Text fields inside use theme colour ww120 for selection handles and the same colour
            // at 40% alpha for the highlight.
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = WWTheme.wwColors.ww120,
                    backgroundColor = WWTheme.wwColors.ww120.copy(alpha = 0.4f)
                )
            ) {
                // Screen-level analytics use the same screen name that GroupsAnalytics was built
                // with.
                screen(
                    LocalContext.current.getAppComponent().analytics(),
                    GroupsAnalytics.groupsSearchScreenName,
                ) {
                    val hint = searchActivity.voiceQuery.value

                    GroupsSearchScreen(
                        query,
                        groupsWithMembership,
                        loading,
                        resultError,
                        {
                            // onSubmitQuery
                            viewModel.resetPagination()
                            // resetPagination runs before nextPage is read, so the dispatched page
                            // reflects the reset state.
                            viewModel.dispatch(Action.SearchGroups(query.value, selectedCategory, viewModel.nextPage))
                        },
                        { group ->
                            /* onClickGroupItem */
                            group.group?.let(analytics::trackGroupsSearchClick)
                            // Routing still happens when the item's group is null; only tracking
                            // is skipped.
                            GroupEntryRouter.routeToGroup(searchActivity, group)
                        },
                        { group ->
                            /* onClickJoin */
                            viewModel.dispatch(Action.JoinGroup(group.groupId))
                        },
                        {
                            /* loadNextPage */
                            // Only request the next page while more results are available
                            if (viewModel.shouldLoadMore) {
                                viewModel.dispatch(Action.SearchGroups(query.value, selectedCategory, viewModel.nextPage))
                            }
                        },
                        categoryId = selectedCategory,
                        onVoiceSearchClicked = {
                            searchActivity.promptForVoiceInput()
                        },
                        onSearchQueryChanged = {
                            query.value = it
                            viewModel.resetPagination()
                            if (it.isNotEmpty()) {
                                // An empty query resets pagination but dispatches no search.
                                viewModel.dispatch(Action.SearchGroups(it, selectedCategory, viewModel.nextPage))
                            }
                        },
                        voiceQuery = hint,
                        groupsAnalytics = analytics
                    )
                }
            }
        }

        // The dialog is built and shown once each time the flag becomes true.
        if (notifyFirstGroupJoined) {
            // Keyed on Unit, so recompositions while the flag stays true don't relaunch it, and
            // leaving the if-branch cancels the effect.
            LaunchedEffect(Unit) {
                searchActivity.createFirstGroupJoinedDialog(viewModel, groupsWithMembership, analytics).show()
            }
        }

        OnLifecycleEvent { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Fires on every ON_RESUME, so membership is requested again whenever the screen
                // comes back to the foreground.
                viewModel.dispatch(Action.RefreshMembership)
            }
        }
    }
}
