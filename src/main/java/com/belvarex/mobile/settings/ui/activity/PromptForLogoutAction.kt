/*
 * Each invocation forwards to promptForLogout on the held activity.
 */
package com.belvarex.mobile.settings.ui.activity

internal class PromptForLogoutAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.promptForLogout()
    }
}
