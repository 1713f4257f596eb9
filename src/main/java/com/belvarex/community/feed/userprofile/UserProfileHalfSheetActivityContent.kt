/*
 * Renders the user profile half sheet from the activity's view model state and sends user actions
 * back to the view model or the activity. The selected user, confirmation dialog state and toast
 * are read as Compose state, so a change in any of them recomposes the sheet. Follow, unfollow,
 * toast and dialog callbacks call view model methods, while viewing a profile and dismissing call
 * the activity.
 */
package com.belvarex.community.feed.userprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.belvarex.community.user.model.CommunityUserRelationship
import com.belvarex.foundation.getAppComponent
import com.belvarex.theme.WWTheme

/**
 * Content of [UserProfileHalfSheetActivity]: shows the user profile half sheet
 * inside [WWTheme], driven by the activity's view model state.
 */
class UserProfileHalfSheetActivityContent(
    private val activity: UserProfileHalfSheetActivity,
) : @Composable () -> Unit {

    /**
     * Implementing the composable function type lets an instance be used directly wherever
     * composable content is expected.
     */
    @Composable
    override fun invoke() {
        WWTheme {
            val selectedUser = activity.viewModel.selectedUserFlow.collectAsState()
            val confirmationDialogState = activity.viewModel.confirmationDialogState.collectAsState()
            val toastState = activity.viewModel.toastFlow.collectAsState()
            // Plain let, not ?.let, so the sheet is always shown with the current value.
            selectedUser.value.let {
                UserProfileHalfSheet(
                    selectedUser = it,
                    toastState = toastState.value,
                    onDismissToast = { activity.viewModel.clearToast() },
                    analytics = getAppComponent(activity).analytics(),
                    onFollow = { user, relationship ->
                        relationship?.let {
                            // A null relationship from the sheet is skipped, so no update is made.
                            activity.viewModel.updateRelationship(
                                user,
                                it
                            )
                        }
                    },
                    onUnfollowConfirmed = { user ->
                        activity.viewModel.updateRelationship(
                            user,
                            CommunityUserRelationship.UNFOLLOW
                        )
                    },
                    onViewProfile = { user -> activity.navigateToConnect(user) },
                    onDismiss = { activity.finish() },
                    confirmationDialogState = confirmationDialogState.value,
                    showConfirmationDialog = { type ->
                        activity.viewModel.showConfirmationDialog(
                            type
                        )
                    },
                    hideConfirmationDialog = { activity.viewModel.hideConfirmationDialog() },
                )
            }
        }
    }
}
