/*
 * Holds an Async value and, when invoked, passes it to SettingsActivity.onClearIDTokenClick.
 */
package com.belvarex.mobile.settings.ui.activity

import com.airbnb.mvrx.Async

class ClearIdTokenAction(
    private val activity: SettingsActivity,
    private val clearIDTokenDebug: Async<Any>
) {
    operator fun invoke() {
        activity.onClearIDTokenClick(clearIDTokenDebug)
    }
}
