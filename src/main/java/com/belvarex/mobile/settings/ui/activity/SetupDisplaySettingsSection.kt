/*
 * Wraps SettingsActivity.setupDisplaySettings as a () -> Unit function value.
 */
package com.belvarex.mobile.settings.ui.activity

class SetupDisplaySettingsSection(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.setupDisplaySettings()
    }
}
