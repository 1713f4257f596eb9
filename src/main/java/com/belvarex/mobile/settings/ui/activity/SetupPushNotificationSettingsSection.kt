/*
 * Wraps SettingsActivity.setupPushNotificationSettings as a () -> Unit. It binds the Compose
 * result launcher given at construction, which takes an Intent and returns an ActivityResult.
 */
package com.belvarex.mobile.settings.ui.activity

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

class SetupPushNotificationSettingsSection(
    private val activity: SettingsActivity,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        activity.setupPushNotificationSettings(launcher)
    }
}
