/*
 * Wraps SettingsActivity.setupFoodSettings as a () -> Unit function value.
 */
package com.belvarex.mobile.settings.ui.activity

class SetupFoodSettingsSection(private val activity: SettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.setupFoodSettings()
    }
}
