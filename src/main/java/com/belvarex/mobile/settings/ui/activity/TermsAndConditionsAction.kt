/*
 * Each invocation forwards to setupTermsAndConditions on the held activity.
 */
package com.belvarex.mobile.settings.ui.activity

internal class TermsAndConditionsAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.setupTermsAndConditions()
    }
}
