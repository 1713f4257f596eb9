/*
 * Shows a profile bottom sheet for a selected community user and turns its taps into analytics
 * events, chat creation, follow changes or navigation. The caller owns the confirmation dialog
 * state. A follow tap that would drop an existing follow or request only asks to show a dialog.
 * The dialog is then raised from this composable while the state reports it showing. Confirming
 * calls onUnfollowConfirmed and clears the state through hideConfirmationDialog.
 */
package com.belvarex.community.feed.userprofile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.screen
import com.belvarex.community.feed.userprofile.analytics.ProfileAnalytics
import com.belvarex.community.post.presentation.feedoption.PostOptionsHelper
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.foundation.ui.util.confirmYesNo
import com.belvarex.wwchat.common.share.ChatCreator
import timber.log.Timber

/**
 * Screen name passed to screen(), which scopes the analytics data for every action tracked inside
 * the sheet.
 */
private val halfSheetScreenName = ScreenName("connect_profile")

@Composable
internal fun UserProfileHalfSheet(
    selectedUser: CommunityUser,
    toastState: ToastState,
    onDismissToast: () -> Unit,
    analytics: Analytics,
    onFollow: (CommunityUser, CommunityUserRelationship?) -> Unit,
    onUnfollowConfirmed: (CommunityUser) -> Unit,
    onViewProfile: (CommunityUser) -> Unit,
    onDismiss: () -> Unit,
    confirmationDialogState: ConfirmationDialogState,
    showConfirmationDialog: (ConfirmationDialogState.Type) -> Unit,
    hideConfirmationDialog: () -> Unit
) {
    // True only while a chat is being created. It is reset on both success and failure, so the
    // sheet's loading indicator clears either way.
    var messageLoading: Boolean by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The dialog type supplies both the title and message resources, so Unfollow and Unrequest
    // share this one dialog path.
    if(confirmationDialogState.isShowing) {
        val title = stringResource(id = confirmationDialogState.type.titleRes)
        val message = stringResource(id = confirmationDialogState.type.messageRes)
        // Keyed on selectedUser and the callbacks so the listener never acts on a stale user. Both
        // dialog types confirm through onUnfollowConfirmed.
        val confirmCallback: DialogInterface.OnClickListener =
            remember(selectedUser, onUnfollowConfirmed, hideConfirmationDialog) {
                DialogInterface.OnClickListener { dialog, _ ->
                    onUnfollowConfirmed(selectedUser)
                    // The shared state is cleared before the dialog closes, so the next
                    // composition sees isShowing as false.
                    hideConfirmationDialog()
                    dialog.dismiss()
                }
            }

        // Cancel only clears the dialog state and leaves the relationship unchanged.
        val cancelCallback: DialogInterface.OnClickListener =
            remember(hideConfirmationDialog) {
                DialogInterface.OnClickListener { dialog, _ ->
                    hideConfirmationDialog()
                    dialog.dismiss()
                }
            }

        context.confirmYesNo(
            title,
            message,
            confirmCallback,
            cancelCallback,
        )
    }

    // Content placed inside screen() can read LocalAnalyticsScreenData, which each tracked action
    // below attaches to its event.
    screen(analytics, halfSheetScreenName) {
        val screenData = LocalAnalyticsScreenData.current
        UserProfileBottomSheet(
            username = selectedUser.username.orEmpty(),
            avatarURL = selectedUser.avatarURL.orEmpty(),
            isPrivate = selectedUser.isPrivate,
            relationship = selectedUser.relationship,
            showMessageLoading = messageLoading,
            isChatEnabled = PostOptionsHelper.isChatOptionEnabled(context, selectedUser),
            toastState = toastState,
            onDismissToast = onDismissToast,
            onDismiss = {
                analytics.track(AnalyticsEvent.Action("close"), screenData)
                onDismiss()
            },
            onMessageClicked = {
                analytics.track(AnalyticsEvent.Action("start_chat"), screenData)
                messageLoading = true
                ChatCreator.createChat(scope, context, listOf(selectedUser.uuid),
                    onSuccess = { channelUrl ->
                        ChatCreator.openChatChannel(scope, context, channelUrl)
                        messageLoading = false
                        onDismiss()
                    },
                    onFailure = { error ->
                        Timber.tagged("UserProfileHalfSheet").e(error) { "Unable to create chat channel" }
                        messageLoading = false
                    }
                )
                      },
            onFollowClicked = { updatedRelationship ->
                val action = ProfileAnalytics.actionLabelForRelationshipUpdate(
                    relationship = selectedUser.relationship
                        ?: CommunityUserRelationship.NONE,
                    isPrivate = selectedUser.isPrivate,
                )
                val params = ProfileAnalytics.createRelationshipParams(
                    relationship = selectedUser.relationship ?: CommunityUserRelationship.NONE,
                    isPrivate = selectedUser.isPrivate,
                    userId = selectedUser.uuid,
                )

                if (action != null) {
                    // The label and params come from the relationship before the change, with null
                    // treated as NONE. A null label skips tracking, but the follow handling below
                    // still runs.
                    analytics.track(AnalyticsEvent.Action(action, params = params), screenData)
                }

                when {
                    // The checks run in order. FOLLOWING with a requested UNFOLLOW shows the
                    // Unfollow dialog instead of calling onFollow. REQUESTED with UNFOLLOW shows
                    // the Unrequest dialog.
                    showUnfollowDialog(
                        existingRelationship = selectedUser.relationship,
                        newRelationship = updatedRelationship
                    ) -> {
                        showConfirmationDialog(ConfirmationDialogState.Type.Unfollow)
                    }
                    showUnrequestDialog(
                        existingRelationship = selectedUser.relationship,
                        newRelationship = updatedRelationship,
                    ) -> {
                        showConfirmationDialog(ConfirmationDialogState.Type.Unrequest)
                    }
                    else -> {
                        // Any other pair, such as NONE to FOLLOWING, is passed straight to the
                        // caller without confirmation.
                        onFollow(selectedUser, updatedRelationship)
                    }
                }
            },
            onViewProfileClicked = {
                analytics.track(AnalyticsEvent.Action("view_profile"), screenData)
                onViewProfile(selectedUser)
                onDismiss()
            }
        )
    }
}

/**
 * True only for FOLLOWING to UNFOLLOW. A null relationship on either side gives false.
 */
private fun showUnfollowDialog(
    existingRelationship: CommunityUserRelationship?,
    newRelationship: CommunityUserRelationship?
): Boolean {
    return existingRelationship == CommunityUserRelationship.FOLLOWING
        && newRelationship == CommunityUserRelationship.UNFOLLOW
}

/**
 * True only for REQUESTED to UNFOLLOW, which withdraws a pending request. Null inputs give false.
 */
private fun showUnrequestDialog(
    existingRelationship: CommunityUserRelationship?,
    newRelationship: CommunityUserRelationship?,
): Boolean {
    return existingRelationship == CommunityUserRelationship.REQUESTED
        && newRelationship == CommunityUserRelationship.UNFOLLOW
}
