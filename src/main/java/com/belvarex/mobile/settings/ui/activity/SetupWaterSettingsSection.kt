/*
 * Wraps SettingsActivity.setupWaterSettings as a () -> Unit function value.
 */
package com.belvarex.mobile.settings.ui.activity

class SetupWaterSettingsSection(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.setupWaterSettings()
    }
}
