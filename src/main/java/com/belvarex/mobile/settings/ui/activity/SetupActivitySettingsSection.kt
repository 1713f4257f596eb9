/*
 * Wraps SettingsActivity.setupActivitySettings as a () -> Unit function value.
 */
package com.belvarex.mobile.settings.ui.activity

class SetupActivitySettingsSection(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.setupActivitySettings()
    }
}
