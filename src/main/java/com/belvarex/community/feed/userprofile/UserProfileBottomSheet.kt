/*
 * Shows a user's avatar and name in a wrap-content action bottom sheet, with a follow button, an
 * optional message button and a link to the full profile, and shows error toasts inside the sheet.
 * UserProfileBottomSheet holds no state of its own: every value arrives as a parameter and every
 * tap leaves through a callback, so the caller owns the relationship, loading and toast state.
 * UserInfo draws the centred avatar-and-name header at the top of the sheet.
 */
package com.belvarex.community.feed.userprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.belvarex.community.R
import com.belvarex.community.feed.common.UserProfileRelationshipHelper
import com.belvarex.community.feed.userprofile.views.compose.FollowButton
import com.belvarex.community.feed.userprofile.views.compose.MessageButton
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.designsystem.alerts.toast.SnackbarHost
import com.belvarex.designsystem.alerts.toast.ToastManager
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.designsystem.avatars.Avatar
import com.belvarex.designsystem.avatars.AvatarSize
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.typography.WWText
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun UserProfileBottomSheet(
    username: String,
    avatarURL: String,
    isPrivate: Boolean,
    relationship: CommunityUserRelationship?,
    isChatEnabled: Boolean,
    showMessageLoading: Boolean,
    toastState: ToastState,
    onDismissToast: () -> Unit,
    onDismiss: () -> Unit,
    onMessageClicked: () -> Unit,
    onFollowClicked: (CommunityUserRelationship) -> Unit,
    onViewProfileClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The toast is requested straight from the composable body, so it is requested again on each
    // recomposition while toastState stays Error; onDismissToast is handed to the toast so the
    // caller can clear that state.
    if (toastState is ToastState.Error) {
        ToastManager.showToast(
            message = stringResource(toastState.message),
            onToastDismissed = onDismissToast,
            toastType = ToastType.Error,
        )
    }
    // The sheet sizes itself to its content and reports any dismissal only through onDismiss,
    // leaving the caller to decide whether to hide it.
    BottomSheet(
        bottomSheetModel = BottomSheetModel(
            type = BottomSheetType.WRAP_CONTENT,
            dataType = BottomSheetDataType.Action,
            onBottomSheetDismissed = { onDismiss() }
        ),
    ) {
        // The outer Box lets the snackbar host be laid over the bottom of the column instead of
        // being stacked below it.
        Box {
            // output that will be displayed in the sheet
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing16.dimen),
                verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                UserInfo(
                    username = username,
                    avatarURL = avatarURL
                )
                // Both buttons take weight 1f, so they split the row equally when chat is enabled;
                // without the message button the follow button fills the whole row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen)
                ) {
                    // onFollowClicked receives the relationship returned by getNewRelationship for
                    // the current one, not the current value itself; relationship may be null and
                    // is also passed to FollowButton together with isPrivate.
                    FollowButton(
                        relationship = relationship,
                        isPrivate = isPrivate,
                        onClick = {
                            onFollowClicked(
                                UserProfileRelationshipHelper.getNewRelationship(relationship)
                            )
                        },
                        modifier = Modifier.weight(1f),
                    )
                    if (isChatEnabled) {
                        // showMessageLoading only controls this button's loading indicator; clicks
                        // still go straight to onMessageClicked.
                        MessageButton(
                            onClick = onMessageClicked,
                            modifier = Modifier.weight(1f),
                            size = ButtonSize.LARGE,
                            showLoading = showMessageLoading
                        )
                    }
                }
                TextButton(
                    onClick = onViewProfileClicked,
                    text = stringResource(id = R.string.view_full_profile_cta),
                    size = ButtonSize.LARGE,
                )
            }
            // A full-width box pinned to the bottom centre hosts the snackbar, so toasts appear
            // inside the sheet above its content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.Center
            ) {
                SnackbarHost()
            }
        }
    }
}

@Composable
private fun UserInfo(
    username: String,
    avatarURL: String,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing8.dimen),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The same username is given as the avatar's text and name and is also shown as the label
        // below it.
        Avatar(
            imageUrl = avatarURL,
            size = AvatarSize.SIZE_80,
            text = username,
            name = username
        )
        WWText(
            text = username,
            style = WWTextStyle.labelLarge,
        )
    }
}
