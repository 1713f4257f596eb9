/*
 * Immutable settings for the account-recovery content: only userName must be given, every other
 * field has a default, and enableViews is private, so only the class itself reads it.
 */
package com.belvarex.growth.accountrecovery.resetpassword.ui

import com.belvarex.login.entrypoint.ui.components.PasswordCriteriaStatus

internal data class AccountRecoveryContentConfig(
    val email: String? = null,
    val userName: String,
    val passwordCriteria: List<PasswordCriteriaStatus> = initialPasswordCriteria,
    val areOtherAccountItemsVisible: Boolean = false,
    val showLoading: Boolean = false,
    private val enableViews: Boolean = true,
    val isInfoVisible: Boolean = false,
    val errorMsg: String? = null
)
