/*
 * Wraps the activity so each invocation calls its openNOPPWebView method.
 */
package com.belvarex.mobile.settings.ui.activity

internal class NoppWebViewAction(
    private val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.openNOPPWebView()
    }
}
