/*
 * Opens the cancellation web page for the held event's platform when invoked.
 */
package com.belvarex.mobile.settings.ui.activity

import com.belvarex.mobile.settings.ui.State

internal class OpenCancellationWebPageAction(
    private val openWebPage: State.OpenCancellationWebPage?,
    private val activity: SettingsActivity
) {
    operator fun invoke() {
        // Null means there is no pending request, so invoke does nothing.
        if (openWebPage != null) {
            activity.openCancellationWebPage(openWebPage.platform)
        }
    }
}
