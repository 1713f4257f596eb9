/*
 * Wraps SettingsActivity.setupGlp1Settings as a () -> Unit function value.
 */
package com.belvarex.mobile.settings.ui.activity

class SetupGlp1SettingsSection(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.setupGlp1Settings()
    }
}
