/*
 * Renders a group's page in Compose. GroupScreen collects group info, loading and error state from
 * a Mavericks view model and turns user actions into dispatched Actions. It hosts a feed
 * destination and a member list destination in a NavHost under a shared header. The feed shows the
 * group's title, description, a member strip and a join or joined button. Joined users get a
 * fragment-hosted feed and a create-post button, while others see up to two preview posts with a
 * join prompt. Both destinations receive the same GroupInfoUiModel collected in GroupScreen, so
 * membership and member data reach them only through the view model; leaving goes through a local
 * bottom sheet.
 */
package com.belvarex.community.feed.group.smallwins

import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.community.R
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.groups.common.views.LoadingIndicator
import com.belvarex.community.groups.ui.model.GroupInfoUiModel
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.coop.PendingSnackbar
import com.belvarex.designsystem.button.ButtonIcon
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.DestructiveButton
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.IconType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.navigation.headers.HeaderAction
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.spacing.Spacing44
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.toImmutableList

/**
 * Entry screen for a group. It loads the group on first composition, reports errors as snackbars
 * and hosts the feed and member list destinations inside its own NavHost, with the loading
 * indicator drawn on top.
 */
@Composable
fun GroupScreen(
    navController: NavHostController,
    groupUuid: String?,
    viewModel: GroupsViewModel = mavericksViewModel(),
    onCreatePost: (Group) -> Unit,
    onRenderFeed: (Int) -> Unit
) {
    // Each collectAsState subscribes to a single State property, so a change to that property
    // recomposes GroupScreen. The values read here are captured by the lambdas below and passed
    // down to both destinations.
    val groupInfoUiModel: GroupInfoUiModel = viewModel.collectAsState(prop1 = State::groupInfo).value
    val isLoading: Boolean = viewModel.collectAsState(prop1 = State::isLoading).value
    val error: Throwable? = viewModel.collectAsState(prop1 = State::error).value

    val onJoinGroup = { groupUuid: String? -> viewModel.dispatch(Action.JoinGroup(groupUuid)) }
    val onLeaveGroup = { groupUuid: String? -> viewModel.dispatch(Action.LeaveGroup(groupUuid)) }
    val onFollowUser = { user: CommunityUser, relationship: CommunityUserRelationship ->
        viewModel.dispatch(Action.UpdateRelationship(user, relationship))
    }
    // Asks for the next page of members only when the UI model reports more remain and the group
    // has a uuid, passing lastMemberId as lastUserId. If either check fails the call does nothing.
    // It captures groupInfoUiModel from the current composition, so it sees fresh values after
    // each state change.
    val onLoadMembers= {
        if (groupInfoUiModel.shouldLoadMoreMembers)
            groupInfoUiModel.group?.uuid?.let {
                viewModel.dispatch(Action.LoadMembers(groupUuid = it, lastUserId = groupInfoUiModel.lastMemberId))
            }

    }

    // Keyed on a constant, so LoadGroup is dispatched once when GroupScreen enters composition and
    // not on later recompositions. It runs again only if the composable leaves and re-enters
    // composition. groupUuid may be null and is passed through as is.
    LaunchedEffect(key1 = true) {
        viewModel.dispatch(
            Action.LoadGroup(groupUuid = groupUuid)
        )
    }

    // The header's back button goes through the activity's OnBackPressedDispatcher. If no owner is
    // provided, dispatcher is null and the back button does nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val icon = HeaderAction.Icon(WWIcon.Tintable.info,"", onClick = { })
    val destinations = GroupScreenDestinations.GROUP_SCREEN_FEED
    val toolbarTitle = remember {
        mutableStateOf("")
    }
    val toolbarActions = remember {
        mutableListOf(icon)
    }

    // Keyed on the error value, so each new Throwable queues one snackbar and then dispatches
    // ConsumeError. A null message gives an empty snackbar text. When the error goes back to null,
    // the effect restarts but does nothing.
    LaunchedEffect(error) {
        if (error != null) {
            PendingSnackbar(message = error?.message ?: "").queue()
            viewModel.dispatch(Action.ConsumeError)
        }
    }
    Scaffold(
        modifier = Modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef),
        topBar = { SecondaryHeader(
            title = toolbarTitle.value,
            type = HeaderType.Secondary.Page,
            actions = toolbarActions.toImmutableList(),
            onBackPressed = { dispatcher?.onBackPressed() })
        },
    ) { paddingValues ->
        NavHost(
            navController = navController,
            startDestination = destinations.name
        ) {
            // Scaffold padding is applied to each destination, so its content starts below the
            // header.
            composable(GroupScreenDestinations.GROUP_SCREEN_FEED.name) {
                GroupsScreenFeed(
                    navController = navController,
                    modifier = Modifier
                        .padding(paddingValues),
                    uiModel = groupInfoUiModel,
                    onJoinGroup = onJoinGroup,
                    onLeaveGroup = onLeaveGroup,
                    onFollowUser = onFollowUser,
                    onCreatePost = onCreatePost,
                    onRenderFeed = onRenderFeed
                )
            }
            // The see-all link of the feed's member strip opens the full member list.
            composable(GroupScreenDestinations.GROUP_SCREEN_MEMBERS.name) {
                GroupMemberListScreen(
                    modifier = Modifier.padding(paddingValues),
                    uiModel = groupInfoUiModel,
                    onFollowUser = onFollowUser,
                    onLoadMembers = onLoadMembers
                )
            }
        }

        if (isLoading) {
            LoadingIndicator(
                modifier = Modifier.fillMaxSize(),
                tint = WWTheme.systemTokens.colorAccentBlurple.colorRef
            )
        }
    }
}

/**
 * Shows at most the first 10 members; for example, a 25-member list still renders 10 avatars. The
 * negative Spacing8 spacing makes neighbouring avatars overlap. An empty list renders an empty
 * row.
 */
@Composable
private fun GroupMembersAvatarList(
    members: List<CommunityUser>
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(-Spacing8.dimen)
    ) {
        items(members.take(10)) { user ->
            GroupMemberAvatar(
                user = user,
            )
        }
    }
}

/**
 * Preview shown to users who have not joined: up to two posts, then a grey panel with an
 * end-of-preview message, a divider row and a join link. The column fills its parent and scrolls
 * on its own.
 */
@Composable
private fun GroupScreenFeedPostPreview(
    group: Group,
    onClickJoin: (String) -> Unit,
    onFollowUser: (CommunityUser, CommunityUserRelationship) -> Unit,
){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        horizontalAlignment = Alignment.Start
    ){
        // A null posts list renders no posts, and take(2) caps the preview at two.
        // GroupsScreenFeed only calls this when posts is non-empty.
        group.posts?.take(2)?.forEach { post ->
            GroupPreviewPost(
                post = post,
                onFollowUser = onFollowUser
            )
        }
        Box(modifier = Modifier
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(all = Spacing32.dimen),
            contentAlignment = Alignment.TopStart)
        {
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ){
                WWText(
                    text = stringResource(R.string.community_groups_preview_end_message),
                    color = WWTheme.systemTokens.textGreyInverse,
                    style = WWTextStyle.labelMedium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = Spacing4.dimen),
                )
                // The weights are 1:3:1, so each divider takes one fifth of the row width and the
                // middle three fifths stay empty. In a 500px row, that is 100px, 300px and 100px.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    HorizontalDivider(
                        modifier = Modifier
                            .weight(1f),
                    )
                    Spacer(
                        modifier = Modifier.weight(3f),
                    )
                    HorizontalDivider(
                        modifier = Modifier
                            .weight(1f),
                    )
                }
                WWText(
                    text = stringResource(R.string.community_groups_join_now),
                    color = WWTheme.systemTokens.textLink,
                    style = WWTextStyle.labelLarge,
                    modifier = Modifier
                        .padding(top = Spacing4.dimen)
                        .noIndicationClickable {
                            // A null uuid is passed as an empty string. The lambda
                            // GroupsScreenFeed supplies ignores this argument and joins with
                            // group.uuid directly.
                            onClickJoin(group.uuid ?: "")
                        }
                )
            }
        }
    }
}

/**
 * Renders nothing while uiModel.group is null. Otherwise it stacks the header, then either the
 * fragment feed (joined) or the post preview (not joined), and overlays a create-post button at
 * the bottom end for joined users.
 */
@Composable
fun GroupsScreenFeed(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    uiModel: GroupInfoUiModel,
    onJoinGroup: (String?) -> Unit,
    onLeaveGroup: (String?) -> Unit,
    onFollowUser: (CommunityUser, CommunityUserRelationship) -> Unit,
    onCreatePost : (Group) -> Unit,
    onRenderFeed: (Int) -> Unit
) {
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    val group = uiModel.group
    // Set to true by the header's joined button, and reset to false on sheet dismiss or after a
    // leave tap. Held with remember, so it resets to false if GroupsScreenFeed leaves composition.
    val showLeaveGroupBottomSheet = remember { mutableStateOf(false) }

    // Restarts whenever leaveGroupScreen changes and triggers a back press only when it is true.
    // It also fires on first composition if the flag is already true. A change back to false does
    // nothing.
    LaunchedEffect(uiModel.leaveGroupScreen) {
        if (uiModel.leaveGroupScreen) {
            dispatcher?.onBackPressed()
        }
    }

    group?.let {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .background(WWTheme.systemTokens.bgGrey.colorRef)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                GroupScreenFeedHeader(
                    navController = navController,
                    uiModel = uiModel,
                    onClickJoin = { onJoinGroup(it) },
                    onClickLeave = { showLeaveGroupBottomSheet.value = true },
                    modifier = Modifier
                        .background(WWTheme.systemTokens.bgLight.colorRef)
                        .padding(horizontal = Spacing16.dimen, vertical = Spacing8.dimen)
                )

                if (uiModel.isJoined) {
                    // Requires the composition's context to be a BaseActivity; any other context
                    // makes this cast throw ClassCastException. Its supportFragmentManager is
                    // where the feed fragment's container is looked up.
                    val context = LocalContext.current as BaseActivity
                    GroupFeedFragmentContainer(
                        fragmentManager = context.supportFragmentManager,
                        onRenderFeed = onRenderFeed,
                    )
                } else {
                    // Users who have not joined and whose group has no posts see only the header.
                    if (!group.posts.isNullOrEmpty()) {
                        GroupScreenFeedPostPreview(
                            group = group,
                            onClickJoin = { onJoinGroup(group.uuid) },
                            onFollowUser = onFollowUser,
                        )
                    }
                }

                // The sheet's header uses the group title. The leave button dispatches with the
                // uuid, or an empty string when it is null, and hides the sheet at once without
                // waiting for the leave to finish.
                if (showLeaveGroupBottomSheet.value) {
                    BottomSheet(
                        bottomSheetModel = BottomSheetModel(
                            BottomSheetType.WRAP_CONTENT,
                            BottomSheetDataType.Action,
                            headerModel = BottomSheetHeaderModel(group.title),
                            onBottomSheetDismissed = { showLeaveGroupBottomSheet.value = false },
                        ),
                    ) {
                        DestructiveButton(
                            onClick = {
                                onLeaveGroup(group.uuid ?: "")
                                showLeaveGroupBottomSheet.value = false

                            },
                            text = stringResource(R.string.community_groups_leave_group_button),
                            size = ButtonSize.LARGE,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Spacing16.dimen),
                        )
                    }
                }
            }

            // Composed after the Column inside the same Box, so the button draws over the feed at
            // the bottom end. onCreatePost receives the whole Group.
            if (uiModel.isJoined){
                Box(
                    modifier = Modifier
                        .padding(end = Spacing12.dimen, bottom = Spacing44.dimen)
                        .align(Alignment.BottomEnd),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    IconButton(
                        onClick = { onCreatePost(group) },
                        icon = WWIcon.Tintable.emailWrite,
                        type = IconButtonType.PRIMARY,
                        modifier = Modifier
                            .size(Spacing48.dimen),
                        iconSize = Spacing20,
                        contentDescription = stringResource(R.string.community_create_post_title)
                    )
                }
            }
        }
    }
}

/**
 * Draws a 40dp circular avatar. With a null avatarURL it uses the local empty-avatar drawable and
 * skips Coil. Otherwise Coil loads the URL, using the same drawable as placeholder and on error.
 * The click handler is always attached but opens the profile only when shouldNavigateToProfile is
 * true. The member strip uses the default false, so taps there do nothing.
 */
@Composable
fun GroupMemberAvatar(
    user: CommunityUser,
    modifier: Modifier = Modifier,
    shouldNavigateToProfile: Boolean = false
){
    // Captured during composition because LocalContext.current is composable and cannot be read
    // inside the click lambda.
    val ctx = LocalContext.current
    Image(
        painter = if (user.avatarURL == null) painterResource(id = R.drawable.ic_empty_avatar)
        else rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(user.avatarURL)
                .placeholder(R.drawable.ic_empty_avatar)
                .error(R.drawable.ic_empty_avatar)
                .build()
        ),
        contentDescription = stringResource(
            R.string.community_profile_image_content_description,
            user.username ?: ""
        ),
        modifier = modifier
            .size(40.dp)
            .clip(WWShape.RoundedCornerShape(radius = Radius.Full).shape)
            .noIndicationClickable {
                if (shouldNavigateToProfile) {
                    ctx.startActivity(UserProfileActivity.newIntent(ctx, user))
                }
            }
    )
}

/**
 * Shows the member count as a format argument of R.string.members, a see-all link to the member
 * list destination and the avatar strip.
 */
@Composable
private fun GroupMemberInfo(
    navController: NavHostController,
    groupInfo: GroupInfoUiModel,
){
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing12.dimen),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            WWText(
                text = stringResource(R.string.members, groupInfo.memberCount),
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.bodyLarge,
                textAlign = TextAlign.Start
            )
            WWText(
                text = stringResource(R.string.community_groups_see_all),
                color = WWTheme.systemTokens.textLink,
                style = WWTextStyle.labelLarge,
                textAlign = TextAlign.End,
                modifier = Modifier
                    .noIndicationClickable {
                        // Navigates by a literal route, which must equal the route GroupScreen
                        // registers for the member list, or navigation fails to find a
                        // destination.
                        navController.navigate("GROUP_SCREEN_MEMBERS")
                    }
            )
        }
        // A null group or null member list gives an empty strip.
        GroupMembersAvatarList(members = groupInfo.group?.members ?: emptyList())
    }
}

/**
 * Renders nothing when uiModel.group is null. Joined users get a secondary button with a
 * disclosure chevron that calls onClickLeave. Others get a primary join button.
 */
@Composable
private fun GroupScreenFeedHeader(
    navController: NavHostController,
    uiModel: GroupInfoUiModel,
    onClickJoin: (String) -> Unit,
    onClickLeave: () -> Unit,
    modifier: Modifier = Modifier
) {
    uiModel.group?.let { group ->
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(Spacing12.dimen),
            horizontalAlignment = Alignment.Start
        ) {
            WWText(
                text = group.title ?: "",
                color = WWTheme.systemTokens.textBlueCornInverse,
                style = WWTextStyle.title,
                modifier = Modifier
                    .fillMaxWidth(),
            )
            WWText(
                text = group.description ?: "",
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.bodySmall,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Spacing12.dimen),
            )
            GroupMemberInfo(navController, uiModel)
            if (uiModel.isJoined) {
                SecondaryButton(
                    onClick = { onClickLeave() },
                    text = stringResource(R.string.community_group_joined),
                    size = ButtonSize.LARGE,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Spacing8.dimen),
                    icon = ButtonIcon(
                        WWIcon.Tintable.chevronDown,
                        IconType.DISCLOSURE,
                        null
                    )
                )
            } else {
                // Join is sent only when the group has a uuid; with a null uuid the tap does
                // nothing.
                PrimaryButton(
                    onClick = {
                        group.uuid?.let { uuid ->
                            onClickJoin(uuid)
                        }
                    },
                    text = stringResource(R.string.community_groups_join),
                    size = ButtonSize.LARGE,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Spacing8.dimen)
                )
            }
        }
    }
}

/**
 * Embeds a fragment-hosting view in Compose. The factory either reuses the view of a fragment
 * already registered under containerId, or creates a new FragmentContainerView with that id and
 * hands the id to onRenderFeed. update is empty, so recompositions never touch the view after
 * creation.
 */
@Composable
private fun GroupFeedFragmentContainer(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    onRenderFeed: (Int) -> Unit
) {
    // Generated once and kept with rememberSaveable, so after configuration change the same id is
    // used. That lets findFragmentById match a fragment the FragmentManager restored into a
    // container with this id.
    val containerId by rememberSaveable { mutableIntStateOf(View.generateViewId()) }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            // Reuse the feed fragment's view if it already exists
            (fragmentManager.findFragmentById(containerId)?.view?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                // A View can have only one parent. Removing it from its previous parent first lets
                // AndroidView attach it without addView throwing IllegalStateException.
                it
            } ?: FragmentContainerView(context).apply {
                id = containerId
                // onRenderFeed receives the container id only when a new container is created; the
                // reuse path above does not call it.
                onRenderFeed(id)
            })
        },
        update = { }
    )
}
