/*
 * Defines the closed set of states the main screen can take; data classes carry a payload such as
 * a user, a toast or a selected screen, while objects mark states with no data.
 */
package com.belvarex.mobile.main.presentation

import com.belvarex.community.user.model.CommunityUser
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.foundation.mvi.BaseState
import com.belvarex.foundation_util.appia.ScreenId

sealed class State : BaseState {
    data object Idle : State()

    data class UserUpdated(
        val user: CommunityUser?,
    ) : State()

    data object UserLoading : State()

    data object UserError : State()

    data class ShowSnackbar(
        val toastData: ToastData,
    ) : State()

    /**
     * The count is nullable, so an update may carry no count at all, which is distinct from zero.
     */
    data class NotificationsUpdated(
        val notificationCount: Int?,
    ) : State()

    data class NavItemUpdated(
        val selectedScreenId: ScreenId,
    ) : State()

    data object WeighInReminderHandled : State()

    data object UpgradeNeeded : State()
}
