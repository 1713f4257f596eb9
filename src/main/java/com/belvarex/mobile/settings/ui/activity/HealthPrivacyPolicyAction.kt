/*
 * Function object whose every invocation forwards to the activity's openHealthPrivacyPolicyWebView
 * method.
 */
package com.belvarex.mobile.settings.ui.activity

internal class HealthPrivacyPolicyAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.openHealthPrivacyPolicyWebView()
    }
}
