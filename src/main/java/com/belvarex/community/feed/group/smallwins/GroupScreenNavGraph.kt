/*
 * Registers two navigation routes on a NavGraphBuilder: a group feed and a member list. Both are
 * built from the same uiModel, padding and callbacks. Each route writes the shared toolbarTitle
 * state and the shared toolbarActions list every time it composes, before drawing its screen. As a
 * result, the route that is showing decides the header: the feed has an empty title plus the info
 * action, and the members route has a localized title and no actions.
 */
package com.belvarex.community.feed.group.smallwins

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.belvarex.community.R
import com.belvarex.community.common.extensions.clearAndAddAll
import com.belvarex.community.groups.ui.model.GroupInfoUiModel
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.theme.WWTheme

private class GroupScreenNavGraph(
    private val toolbarActions: MutableList<HeaderAction.Icon>,
    private val infoAction: HeaderAction.Icon,
    private val navController: NavHostController,
    private val paddingValues: PaddingValues,
    private val uiModel: GroupInfoUiModel,
    private val onJoinGroup: (String?) -> Unit,
    private val onLeaveGroup: (String?) -> Unit,
    private val onFollowUser: (CommunityUser, CommunityUserRelationship) -> Unit,
    private val onCreatePost: (Group) -> Unit,
    private val onRenderFeed: (Int) -> Unit,
    private val toolbarTitle: MutableState<String>,
    private val onLoadMembers: () -> Unit
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navHost: NavGraphBuilder) {
        navHost.composable("GROUP_SCREEN_FEED") {
            // The members route sets a real title, so the feed must reset it here or that title
            // would remain.
            toolbarTitle.value = ""
            // Hands clearAndAddAll a one-element list, so infoAction becomes the feed's only
            // header action.
            toolbarActions.clearAndAddAll(listOf(infoAction))
            // Background comes before padding, so the bgLight fill also covers the padded margin.
            GroupsScreenFeed(
                navController = navController,
                modifier = Modifier
                    .background(WWTheme.systemTokens.bgLight.colorRef)
                    .padding(paddingValues),
                uiModel = uiModel,
                onJoinGroup = onJoinGroup,
                onLeaveGroup = onLeaveGroup,
                onFollowUser = onFollowUser,
                onCreatePost = onCreatePost,
                onRenderFeed = onRenderFeed,
            )
        }

        navHost.composable("GROUP_SCREEN_MEMBERS") {
            toolbarTitle.value = stringResource(id = R.string.community_members_title)
            // Emptying the list keeps the feed's info icon from carrying over onto the members
            // header.
            toolbarActions.clear()
            GroupMemberListScreen(
                modifier = Modifier.padding(paddingValues),
                uiModel = uiModel,
                onFollowUser = onFollowUser,
                onLoadMembers = onLoadMembers
            )
        }
    }
}
