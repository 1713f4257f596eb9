/*
 * Each invocation forwards to setupPrivacyPolicy on the held activity.
 */
package com.belvarex.mobile.settings.ui.activity

internal class PrivacyPolicyAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.setupPrivacyPolicy()
    }
}
