/*
 * Holds an Async value from construction and, when invoked, passes that same value to
 * SettingsActivity.onClearRefreshTokenClick.
 */
package com.belvarex.mobile.settings.ui.activity

import com.airbnb.mvrx.Async

class ClearRefreshTokenAction(
    private val activity: SettingsActivity,
    private val clearRefreshTokenDebugDebug: Async<Any>
) {
    operator fun invoke() {
        activity.onClearRefreshTokenClick(clearRefreshTokenDebugDebug)
    }
}
