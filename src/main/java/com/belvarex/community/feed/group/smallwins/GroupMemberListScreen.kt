/*
 * Shows a group's people in one scrolling list, with a leaders section and a members section,
 * where each row has a relationship button and links to that user's profile. GroupMemberListScreen
 * reads admins and members from the UI model and asks for members through onLoadMembers, once when
 * first shown if none are loaded and again whenever the last list item comes into view. Each row
 * is drawn by GroupMember, which picks its button from the user's relationship. For FOLLOWING or
 * REQUESTED users it asks for confirmation in a bottom sheet before passing the next relationship
 * upward. GroupMemberAvatar loads the avatar by URL, falling back to a local placeholder.
 */
package com.belvarex.community.feed.group.smallwins

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.belvarex.community.R
import com.belvarex.community.common.extensions.getCtaTextRes
import com.belvarex.community.common.extensions.onCtaClickRelationship
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.groups.ui.model.GroupInfoUiModel
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.SecondaryButton
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.typography.WWText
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
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The caller's modifier is applied to the LazyColumn, not to the full-screen Surface, so it shapes
 * only the list area.
 */
@Composable
fun GroupMemberListScreen(
    modifier: Modifier = Modifier,
    uiModel: GroupInfoUiModel,
    onFollowUser: (CommunityUser, CommunityUserRelationship) -> Unit,
    onLoadMembers: () -> Unit
) {
    val admins = uiModel.admins
    val members = uiModel.members

    // Keyed on a constant, so this runs once each time the screen enters composition. It loads
    // only when a group with a non-null uuid exists and allMembers is empty; coming back with
    // members already held skips the call.
    LaunchedEffect(true) {
        uiModel.group?.let { group ->
            group.uuid?.let {
                if (uiModel.allMembers.isEmpty()) {
                    onLoadMembers()
                }
            }
        }
    }

    val state = rememberLazyListState()
    // derivedStateOf means readers recompose only when this boolean flips, not on every scroll
    // frame. The count includes headers and the spacer: with 10 list items (indices 0 to 9), it is
    // true once index 9 is visible. An empty list has no visible item and gives false.
    val atBottomOfList by remember {
        derivedStateOf {
            val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
            lastVisibleItem?.let {
                state.layoutInfo.totalItemsCount - 1 == lastVisibleItem.index
            } ?: false
        }
    }

    // Keying on the value restarts the collector whenever it changes, so onLoadMembers runs on
    // every change to true. Scrolling away and back calls it again. If the whole list fits on
    // screen, it fires on first layout alongside the initial load above.
    LaunchedEffect(atBottomOfList) {
        snapshotFlow { atBottomOfList }
            .distinctUntilChanged()
            .collect { reachBottomOfList ->
                if (reachBottomOfList) onLoadMembers()
            }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = WWTheme.systemTokens.bgLight
    ) {
        LazyColumn(
            modifier = modifier
                .background(WWTheme.systemTokens.bgLight.colorRef)
                .fillMaxWidth()
                .padding(
                    start = Spacing16.dimen,
                    top = Spacing12.dimen,
                    end = Spacing16.dimen,
                ),
            state = state,
        ) {
            // The leaders section, with its header, one item per admin and a trailing spacer, is
            // left out entirely when there are no admins. Items carry no keys, so they are tracked
            // by position.
            if (admins.isNotEmpty()) {
                item {
                    WWText(
                        text = stringResource(id = R.string.community_group_leaders),
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.headerSmall,
                        textAlign = TextAlign.Start
                    )
                }

                // Each item captures its own admin, so the follow callback reports the user of
                // that row together with the relationship chosen in GroupMember.
                admins.forEach { admin ->
                    item {
                        GroupMember(user = admin) { relationship ->
                            onFollowUser(admin, relationship)
                        }
                    }
                }

                item {
                    Spacer(modifier = Modifier.height(Spacing12.dimen))
                }
            }

            // Unlike the leaders section, the members section ends without a spacer, and the list
            // has no bottom padding.
            if (members.isNotEmpty()) {
                item {
                    WWText(
                        text = stringResource(id = R.string.community_group_members),
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.headerSmall,
                        textAlign = TextAlign.Start
                    )
                }

                members.forEach { member ->
                    item {
                        GroupMember(user = member) { relationship ->
                            onFollowUser(member, relationship)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one member row with the avatar, username, name and a relationship button. onFollowUser
 * receives the relationship returned by onCtaClickRelationship, never the row's current
 * relationship.
 */
@Composable
internal fun GroupMember(user: CommunityUser,
                         onFollowUser: (CommunityUserRelationship) -> Unit) {
    val context = LocalContext.current
    // A missing relationship is treated as NONE, so the button label and action come from NONE's
    // mappings.
    val relationship = user.relationship ?: CommunityUserRelationship.NONE
    // For the three block states the primary button is still shown if a label exists, but it is
    // disabled.
    val showCta = !listOf(CommunityUserRelationship.BLOCKED,
        CommunityUserRelationship.BLOCK,
        CommunityUserRelationship.BLOCKING).contains(relationship)
    // These two states get a secondary button that opens a confirmation sheet instead of acting at
    // once.
    val showFollowingView = relationship == CommunityUserRelationship.FOLLOWING ||
            relationship == CommunityUserRelationship.REQUESTED
    val isSelf = relationship == CommunityUserRelationship.SELF
    var shouldRouteToUserProfile by remember { mutableStateOf(false) }
    var showUnfollowBottomSheet by remember { mutableStateOf(false) }

    // Clearing the flag before starting the activity changes the key back to false. A later tap
    // can then set it to true and run this effect again; left true, a second tap would not change
    // the key and would not navigate.
    LaunchedEffect(shouldRouteToUserProfile) {
        if (shouldRouteToUserProfile) {
            shouldRouteToUserProfile = false
            val intent = UserProfileActivity.newIntent(context, user)
            context.startActivity(intent)
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing12.dimen),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The avatar and the text row both set the same flag, so either one opens the profile.
        GroupMemberAvatar(
            user = user,
            onAvatarClick = {
                shouldRouteToUserProfile = true
            }
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // minimumInteractiveComponentSize keeps the clickable text row at least the platform's
            // minimum touch-target height, even when the names are short.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .minimumInteractiveComponentSize()
                    .noIndicationClickable(
                        onClick = {
                            shouldRouteToUserProfile = true
                        }
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the names all remaining width, so the button keeps its natural
                // size at the row's end.
                Column(
                    modifier = Modifier
                        .padding(start = Spacing12.dimen)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null username or name is shown as empty text, so the row keeps its layout.
                    WWText(
                        text = user.username ?: "",
                        modifier = Modifier.padding(bottom = Spacing4.dimen),
                        color = WWTheme.systemTokens.textDarkInverse,
                        style = WWTextStyle.labelMedium,
                        textAlign = TextAlign.Start
                    )

                    WWText(
                        text = user.name ?: "",
                        color = WWTheme.systemTokens.textGreyInverse,
                        style = WWTextStyle.caption,
                        textAlign = TextAlign.Start
                    )
                }

                // No button appears for the user themself, or when getCtaTextRes has no label for
                // this relationship.
                if (!isSelf) {
                    relationship.getCtaTextRes()?.let { stringId ->
                        when {
                            showFollowingView -> {
                                SecondaryButton(
                                    onClick = {
                                        showUnfollowBottomSheet = true
                                    },
                                    text = stringResource(id = stringId),
                                    size = ButtonSize.SMALL,
                                )
                            }

                            else -> {
                                // This path applies the new relationship right away, with no
                                // confirmation. If onCtaClickRelationship returns null, the tap
                                // does nothing.
                                PrimaryButton(
                                    onClick = { relationship.onCtaClickRelationship()?.let(onFollowUser) },
                                    text = stringResource(id = stringId),
                                    size = ButtonSize.SMALL,
                                    enabled = showCta,
                                )
                            }
                        }
                    }
                }

                if (showUnfollowBottomSheet) {
                    // The sheet is only opened from the FOLLOWING/REQUESTED button. The empty
                    // label is used only if the relationship stops being one of those while the
                    // sheet is still shown.
                    val title = when {
                        showFollowingView && relationship == CommunityUserRelationship.FOLLOWING -> {
                            stringResource(id = R.string.community_profile_unfollow_title)
                        }

                        showFollowingView && relationship == CommunityUserRelationship.REQUESTED -> {
                            stringResource(id = R.string.community_profile_unrequest_title)
                        }

                        else -> ""
                    }

                    // Dismissing the sheet without confirming just resets the flag, so no
                    // relationship change is sent.
                    BottomSheet(
                        bottomSheetModel = BottomSheetModel(
                            type = BottomSheetType.WRAP_CONTENT,
                            dataType = BottomSheetDataType.Action,
                            headerModel = BottomSheetHeaderModel(
                                label = title
                            ),
                            onBottomSheetDismissed = {
                                showUnfollowBottomSheet = false
                            }
                        )
                    ) {
                        // Uses the same onCtaClickRelationship mapping as the primary button. The
                        // sheet closes even when that mapping returns null and nothing is sent.
                        PrimaryButton(
                            text = stringResource(id = R.string.confirm),
                            size = ButtonSize.LARGE,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Spacing16.dimen),
                            onClick = {
                                relationship.onCtaClickRelationship()
                                    ?.let(onFollowUser)

                                showUnfollowBottomSheet = false
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a 40dp circular avatar that can be tapped. The placeholder resource is also used while
 * loading and on load failure.
 */
@Composable
private fun GroupMemberAvatar(
    modifier: Modifier = Modifier,
    user: CommunityUser,
    @DrawableRes
    avatarPlaceholder: Int = R.drawable.ic_empty_avatar,
    onAvatarClick: () -> Unit = {}
) {
    val context = LocalContext.current

    // A null URL uses the local resource directly and skips the image loader. Any non-null URL,
    // even a blank one, goes through Coil, which shows the placeholder until it succeeds.
    val painter = if (user.avatarURL == null) {
        painterResource(id = avatarPlaceholder)
    } else {
        rememberAsyncImagePainter(
            ImageRequest
                .Builder(context)
                .data(user.avatarURL)
                .placeholder(avatarPlaceholder)
                .error(avatarPlaceholder)
                .build(),
        )
    }

    // The accessibility text is built from the username, with an empty string filling the format
    // argument when the username is null.
    val contentDescription =
        stringResource(id = R.string.accessibility_avatar, user.username ?: "")

    // The image is clipped with a full radius to make it round, and clicks give no ripple through
    // noIndicationClickable.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier
            .size(40.dp)
            .clip(WWShape.RoundedCornerShape(Radius.Full).shape)
            .noIndicationClickable(
                onClick = onAvatarClick
            )
    )
}
