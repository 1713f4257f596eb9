/*
 * Models a closed set of change values: loading, loaded and error variants for the user and for
 * the notification count, plus one-off upgrade, navigation, snackbar and reminder events.
 */
package com.belvarex.mobile.main.presentation

import com.belvarex.community.user.model.CommunityUser
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.foundation_util.appia.ScreenId

sealed class Change {
    data object Idle : Change()
    data object UserLoading : Change()
    data class UserLoaded(val user: CommunityUser?) : Change()
    /**
     * The throwable is private, so it cannot be read from outside, yet it still counts in equals
     * and toString.
     */
    data class UserError(private val throwable: Throwable) : Change()

    data object NotificationsLoading : Change()
    data class NotificationsLoaded(val count: Int) : Change()
    data object NotificationsError : Change()

    data object Upgrade : Change()
    data class NavItemUpdated(val selectedScreenId: ScreenId) : Change()
    data class ShowSnackbar(val toastData: ToastData) : Change()

    data object WeighInReminderHandled : Change()
}
