/*
 * Wraps SettingsActivity.setupDiabetesSettings as a () -> Unit function value.
 */
package com.belvarex.mobile.settings.ui.activity

class SetupDiabetesSettingsSection(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.setupDiabetesSettings()
    }
}
