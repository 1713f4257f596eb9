/*
 * Wraps SettingsActivity.setUpConnectedDeviceSettings as a () -> Unit function value.
 */
package com.belvarex.mobile.settings.ui.activity

class SetUpConnectedDeviceSettingsSection(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.setUpConnectedDeviceSettings()
    }
}
