/*
 * Builds a user profile screen in Compose from a UserProfileConfig and a FeedAdapter.
 * UserProfileScreen hosts a NavHost that routes to either the main screen or the edit screen. The
 * main screen stacks a toolbar above a lazy list, all inside a pull-to-refresh box whose indicator
 * follows config.isLoading. A derived state watches for the list reaching its end and then asks
 * the optional listeners for more posts. Every listener callback here is skipped when listeners is
 * null.
 */
package com.belvarex.community.feed.userprofile

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.community.R
import com.belvarex.community.feed.userprofile.views.UserProfileConfig
import com.belvarex.community.feed.userprofile.views.compose.UserProfileConnectComponent
import com.belvarex.community.feed.userprofile.views.compose.UserProfileEditScreen
import com.belvarex.community.feed.userprofile.views.compose.UserProfileHeaderComponent
import com.belvarex.community.feed.userprofile.views.compose.theme.UserProfileTheme
import com.belvarex.community.post.presentation.FeedAdapter
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.BodyText4
import com.belvarex.theme.spacing.Spacing4

@Composable
internal fun UserProfileMainScreen(
    config: UserProfileConfig,
    adapter: FeedAdapter,
    pullToRefresh: () -> Unit,
    listeners: UserProfileScreenListeners? = null,
) {
    // The indicator below must get this same state object, because it reads the swipe progress
    // from it; onRefresh just forwards to pullToRefresh, and refreshing is driven only by
    // config.isLoading.
    val pullRefreshState = rememberPullRefreshState(refreshing = config.isLoading, onRefresh = pullToRefresh)
    // The pullRefresh modifier on this outer Box picks up nested scroll from the LazyColumn, and
    // the Box lets the indicator overlay the Column.
    Box(
        modifier = Modifier.pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            UserProfileToolbar(config, listeners)
            // The list state is hoisted here so the derived state below can read canScrollForward
            // from it.
            val listState =rememberLazyListState()
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("user_profile_main_screen"),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(Spacing4.dimen)
            ) {
                // For an inactive user the list holds only the message, and the header and connect
                // items are not added at all.
                if (config.isInactiveUser) {
                    item {
                        UserProfileInactiveUser()
                    }
                } else {
                    item {
                        UserProfileHeaderComponent(config, listeners)
                    }
                    item {
                        UserProfileConnectComponent(
                            config = config,
                            feedAdapter = adapter,
                            listeners = listeners
                        )
                    }
                }
            }
            // True once the list is scrolled to its end and more posts may be requested
            val shouldLoadMorePosts by remember {
                // As an example, when the list is at the bottom, the adapter has items and no
                // connect feed load is running, this is true. It turns false while
                // config.isConnectFeedLoading is set, and turns true again if the list is still at
                // the bottom once loading ends.
                derivedStateOf {
                    !listState.canScrollForward && adapter.isNotEmpty() && !config.isConnectFeedLoading
                }
            }
            // Keying on the value restarts the collector on each change, and snapshotFlow emits
            // the current value first. A change from false to true therefore calls
            // onLoadMorePosts, while a change to false calls nothing.
            LaunchedEffect(shouldLoadMorePosts) {
                snapshotFlow { shouldLoadMorePosts }.collect {
                    if (it) {
                        listeners?.onLoadMorePosts()
                    }
                }
            }
        }
        // It is placed after the Column inside the Box so it draws on top, centred at the top
        // edge.
        PullRefreshIndicator(
            refreshing = config.isLoading,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * A centred message padded 24dp from the top, shown in place of the profile content when
 * config.isInactiveUser is true.
 */
@Composable
internal fun UserProfileInactiveUser() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        BodyText2(
            text = `$InternalALPlugin`.getStringCompose(R.string.community_inactive_user),
            modifier = Modifier.padding(top = 24.dp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * UserProfileTheme wraps the NavHost so that UserProfileTheme.colors is available to the toolbar.
 * config.display.name is the start destination, so it must equal one of the two route strings
 * below or the NavHost has no start route.
 */
@Composable
fun UserProfileScreen(
    navController: NavHostController,
    config: UserProfileConfig,
    feedAdapter: FeedAdapter,
    pullToRefresh: () -> Unit,
    listeners: UserProfileScreenListeners? = null,
) {
    UserProfileTheme {
        NavHost(navController = navController, startDestination = config.display.name) {
            composable("USER_PROFILE_MAIN_SCREEN") {
                UserProfileMainScreen(config, feedAdapter, pullToRefresh, listeners)
            }
            composable("USER_PROFILE_EDIT_SCREEN") {
                UserProfileEditScreen(config)
            }
        }
    }
}

@Composable
private fun UserProfileToolbar(config: UserProfileConfig, listeners: UserProfileScreenListeners?) {
    // This is null when no dispatcher owner is provided, and then the back button does nothing.
    val onBackDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    TopAppBar(
        title = {
            BodyText4(
                text = (config.user.value?.username ?: `$InternalALPlugin`.getStringCompose(R.string.profile)),
                fontWeight = FontWeight.Normal
            )
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    onBackDispatcher?.onBackPressed()
                }
            ) {
                Icon(imageVector = Icons.Outlined.ArrowBack, contentDescription = AccessibilityString.BACK_BUTTON)
            }
        },
        actions = {
            if (config.isSelf) {
                // Your own profile shows a settings action, while anyone else's profile shows the
                // member actions menu.
                IconButton(onClick = { listeners?.onProfileSettingsButtonClick() }) {
                    Icon(
                        imageVector = Icons.Outlined.Settings,
                        contentDescription = `$InternalALPlugin`.getStringCompose(R.string.profile_settings)
                    )
                }
            } else {
                IconButton(onClick = { listeners?.onMemberActionsMenuButtonClick() }) {
                    Icon(imageVector = Icons.Default.MoreVert, contentDescription = AccessibilityString.MEMBER_ACTIONS)
                }
            }
        },
        backgroundColor = UserProfileTheme.colors.userProfileBackground
    )
}
