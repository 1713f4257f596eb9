/*
 * Renders the user's groups list. State comes from an activity-scoped Mavericks view model, and UI
 * callbacks are turned into dispatched actions or routing. Each resume reloads membership and the
 * first page of groups. Later pages load when the list scrolls to the bottom.
 */
package com.belvarex.community.groups.entry

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.community.common.compose.OnLifecycleEvent
import com.belvarex.community.groups.common.analytics.GroupsAnalytics
import com.belvarex.community.groups.entry.presentation.Action
import com.belvarex.community.groups.entry.presentation.State
import com.belvarex.community.groups.entry.presentation.UserGroupsViewModel
import com.belvarex.community.groups.entry.ui.AllUserGroupsScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme

@Composable
fun UserGroupsContent(groupsActivity: UserGroupsActivity) {
    // The view model is scoped to the activity, so the composable shares one instance with
    // anything else in the same activity.
    val viewModel: UserGroupsViewModel = mavericksActivityViewModel()
    // Each collectAsState subscribes to a single State property, so this composable recomposes
    // only when one of these four values changes.
    val isLoading = viewModel.collectAsState(State::groupsLoading).value
    val groupsWithMembership = viewModel.collectAsState(State::groupsWithMembership).value
    val error = viewModel.collectAsState(State::groupsLoadingError).value
    val groups = viewModel.collectAsState(State::groups).value
    GroupsAnalytics(LocalContext.current.getAppComponent().analytics(), ScreenName("connect_groups_see_all"))
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // This runs on every ON_RESUME, including the first display. It dispatches RefreshMembership
    // before LoadGroups(0), so the first page is fetched again each time the screen comes back.
    OnLifecycleEvent { _, event ->  if (event == Lifecycle.Event.ON_RESUME) {
        viewModel.dispatch(Action.RefreshMembership)
        viewModel.dispatch(Action.LoadGroups(0))
    } }
    WWTheme {
        screen(LocalContext.current.getAppComponent().analytics(), ScreenName("connect_groups_see_all")) {
            // groupsHaveLoaded turns true once the groups value leaves Uninitialized. Retry calls
            // resetPagination before reading nextPage, so the reload starts from the reset page.
            // Bottom-of-list loads are dispatched only while shouldLoadMore is true.
            AllUserGroupsScreen(
                groupsWithMembership = groupsWithMembership,
                groupsHaveLoaded = groups != Uninitialized,
                isLoadingGroups = isLoading,
                error = error,
                onRetryLoadingGroups = {
                    viewModel.resetPagination()
                    viewModel.dispatch(Action.LoadGroups(viewModel.nextPage))
                },
                onGroupClick = { group ->
                    GroupEntryRouter.routeToGroup(groupsActivity, group)
                },
                onReachedBottomOfList = {
                    if (viewModel.shouldLoadMore) viewModel.dispatch(Action.LoadGroups(viewModel.nextPage))
                },
                emptyState = {}
            )
        }
    }
}
