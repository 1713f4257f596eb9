/*
 * Wraps SettingsActivity.setupConnectSettings as a () -> Unit function value.
 */
package com.belvarex.mobile.settings.ui.activity

class SetupConnectSettingsSection(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.setupConnectSettings()
    }
}
