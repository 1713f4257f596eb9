/*
 * Immutable Mavericks state for the username-or-email update form. Each transition returns a copy
 * with related flags changed together, so isLoading always ends false and updateEnabled drops to
 * false after a successful update or an error.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.ui.UpdateUsernameOrEmail
import com.belvarex.foundation.mvi.ObfuscatedLog

data class UpdateUsernameOrEmailState(
    val updateWhat: UpdateUsernameOrEmail = UpdateUsernameOrEmail.Email,
    val oldUsernameOrEmail: String = "",
    val usernameOrEmail: String = "",
    val updateEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val updated: Boolean = false,
    val available: Boolean = false,
    val error: Throwable? = null
) : MavericksState, ObfuscatedLog {
    /**
     * Keeps updateEnabled, isLoading and available as they are. The error is cleared only if the
     * previous update succeeded: updated=true with an error set gives error=null, while
     * updated=false keeps the error.
     */
    fun reset(
        updateWhat: UpdateUsernameOrEmail,
        oldUsernameOrEmail: String,
        newUsernameOrEmail: String
    ) =
        copy(
            updateWhat = updateWhat,
            oldUsernameOrEmail = oldUsernameOrEmail,
            usernameOrEmail = newUsernameOrEmail,
            updated = false,
            error = if (updated) null else error
        )

    fun validationSuccess(
        newUsernameOrEmail: String,
        isAvailable: Boolean
    ) = copy(
        usernameOrEmail = newUsernameOrEmail,
        updateEnabled = isAvailable,
        isLoading = false,
        available = isAvailable,
        error = null
    )

    /**
     * Makes the saved value the new baseline in oldUsernameOrEmail and empties the input field.
     */
    fun updateUsernameOrEmailSuccess(
        updated: Boolean,
        newUsernameOrEmail: String
    ) = copy(
        oldUsernameOrEmail = newUsernameOrEmail,
        usernameOrEmail = "",
        updateEnabled = false,
        isLoading = false,
        updated = updated,
        error = null
    )

    fun error(error: Throwable) = copy(
        updateEnabled = false,
        isLoading = false,
        error = error
    )

    override fun toString(): String {
        return toObfuscatedString()
    }
}
