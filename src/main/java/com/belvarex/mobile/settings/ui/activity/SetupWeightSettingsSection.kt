/*
 * Wraps SettingsActivity.setupWeightSettings as a () -> Unit function value.
 */
package com.belvarex.mobile.settings.ui.activity

class SetupWeightSettingsSection(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.setupWeightSettings()
    }
}
