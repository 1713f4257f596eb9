package com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatus

/**
 * The three criteria entries start untested, and the view model matches them by position to three
 * validation rules.
 */
internal data class UpdatePasswordState(
    val password: String = "",
    val updateEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val passwordUpdated: Boolean = false,
    val passwordCriteriaStatus: List<PasswordCriteriaStatus> = listOf(
        PasswordCriteriaStatus.CRITERIA_NOT_TESTED,
        PasswordCriteriaStatus.CRITERIA_NOT_TESTED,
        PasswordCriteriaStatus.CRITERIA_NOT_TESTED
    ),
    val error: Throwable? = null
) : MavericksState, ObfuscatedLog {

    override fun toString(): String = toObfuscatedString()
}
