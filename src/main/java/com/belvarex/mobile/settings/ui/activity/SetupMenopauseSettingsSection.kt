/*
 * Wraps SettingsActivity.setupMenopauseSettings as a () -> Unit function value.
 */
package com.belvarex.mobile.settings.ui.activity

class SetupMenopauseSettingsSection(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.setupMenopauseSettings()
    }
}
