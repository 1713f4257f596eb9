package com.belvarex.mobile.settings.ui.activity

import androidx.activity.result.ActivityResult

// Opens the notification-disabled screen once the launched activity returns, whatever its result.
internal class NotificationDisabledActivityResultLauncherLambda(
    private val activity: SettingsActivity
) : (ActivityResult) -> Unit {
    /**
     * The result code and data are ignored, so a cancelled launch also opens the screen.
     */
    override fun invoke(it: ActivityResult) {
        activity.openNotificationDisabledScreen()
    }
}
