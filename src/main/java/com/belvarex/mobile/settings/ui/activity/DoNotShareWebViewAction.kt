/*
 * Wraps the activity so each invocation calls its openDoNotShareWebView.
 */
package com.belvarex.mobile.settings.ui.activity

internal class DoNotShareWebViewAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.openDoNotShareWebView()
    }
}
