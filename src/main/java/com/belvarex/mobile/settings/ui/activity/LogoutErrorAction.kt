/*
 * Passes a failed logout's error to SettingsActivity when invoked.
 */
package com.belvarex.mobile.settings.ui.activity

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.belvarex.mobile.settings.ui.State

internal class LogoutErrorAction(
    private val logoutError: Async<State.Logout>,
    private val activity: SettingsActivity
) {
    operator fun invoke() {
        // Only a Fail carries an error, so every other Async state, such as Loading or Success, is
        // ignored.
        when (logoutError) {
            is Fail -> activity.onLogoutError(logoutError.error)
            else -> Unit
        }
    }
}
