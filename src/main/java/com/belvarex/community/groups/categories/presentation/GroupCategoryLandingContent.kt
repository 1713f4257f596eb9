/*
 * Renders the category landing screen from state held in a view model shared across the activity,
 * inside the app theme and an analytics screen scope. Each screen callback either becomes an
 * Action dispatched to that view model or navigates through the activity or GroupEntryRouter.
 * Paging reads nextPage and shouldLoadMore from the view model. Lifecycle events start the first
 * load and refresh membership. A state flag triggers the first-join dialog.
 */
package com.belvarex.community.groups.categories.presentation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.community.common.compose.OnLifecycleEvent
import com.belvarex.community.groups.categories.presentation.ui.GroupCategoryLandingScreen
import com.belvarex.community.groups.entry.GroupEntryRouter
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme
import timber.log.Timber

@Composable
fun GroupCategoryLandingContent(activity: GroupCategoryLandingActivity) {
    // The view model is scoped to the activity rather than to this composable, so its state
    // survives recomposition.
    val viewModel: GroupCategoryLandingViewModel = mavericksActivityViewModel()
    val isLoading = viewModel.collectAsState(State::groupsLoading).value

    val groups = viewModel.collectAsState(State::groupsWithMembership).value
    val error by viewModel.collectAsState(State::groupsLoadingError)
    val showGroupJoinedFirstAlert = viewModel.collectAsState(State::notifyFirstGroupJoined).value

    WWTheme {
        screen(analyticsService = LocalContext.current.getAppComponent().analytics(), screenName = ScreenName("connect_group_list")) {
            // On retry, pagination is reset before nextPage is read only when no groups are loaded,
            // so the reload asks for the page that failed.
            GroupCategoryLandingScreen(
                groups = groups,
                loading = isLoading,
                errorLoading = error,
                onRetryClicked = {
                    if (groups.isEmpty()) viewModel.resetPagination()
                    viewModel.dispatch(Action.LoadGroupsByCategory(activity.category.id, viewModel.nextPage))
                },
                onItemClicked = { groupUiModel -> GroupEntryRouter.routeToGroup(activity, groupUiModel) },
                onJoinClicked = { groupUiModel ->
                    viewModel.dispatch(Action.JoinGroup(groupUiModel.groupId))
                },
                onSearchClicked = activity::launchSearchScreen,
                onLoadMore = {
                    if (viewModel.shouldLoadMore) {
                        val tree = Timber.tagged("GroupCategoryLandingActivity")
                        // This only logs when the tagged tree accepts DEBUG. The load below runs
                        // whenever shouldLoadMore is true.
                        if (tree.isLoggable(Log.DEBUG, null)) tree.rawLog(Log.DEBUG, null, null, "onLoadMore invoked ")
                        viewModel.dispatch(Action.LoadGroupsByCategory(activity.category.id, viewModel.nextPage))
                    }
                },
                category = activity.category
            )
        }
    }

    // The dialog is built and shown once each time the flag becomes true.
    if (showGroupJoinedFirstAlert) {
        // The effect is keyed on Unit, so it runs once while the flag stays true. When the flag
        // clears, the effect leaves composition, which lets the next true value launch it again.
        LaunchedEffect(Unit) {
            activity.createFirstGroupJoinedDialog(viewModel, groups).show()
        }
    }

    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The initial load always requests page 0, whatever the view model's nextPage
                // holds.
                viewModel.dispatch(Action.LoadGroupsByCategory(activity.category.id, 0))
            }
            // Every resume asks the view model to refresh membership, including the first resume
            // after creation.
            Lifecycle.Event.ON_RESUME -> viewModel.dispatch(Action.RefreshMembership)
            else -> {}
        }
    }
}
