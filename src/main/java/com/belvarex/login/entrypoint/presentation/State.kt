/*
 * Holds the immutable screen state used with Mavericks, combining credential-check results, login
 * and logout outcomes and magic-link progress in one data class. Every parameter has a default, so
 * an initial state can be built with no arguments.
 */
package com.belvarex.login.entrypoint.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.login.entrypoint.domain.model.CheckCredentialResponse
import com.belvarex.login.entrypoint.domain.model.LoginViewType

data class State(
    val error: Throwable? = null,
    val isValidCredential: Boolean? = null,
    val checkCredentialResponse: CheckCredentialResponse? = null,
    val loginViewType: LoginViewType? = null,
    val emailOrUsername: String? = null,
    val user: User? = null,
    val isRegisteredUser: Boolean = false,
    val isPendingActivation: Boolean = false,
    val isLoginSuccess: Boolean = false,
    val isLogoutSuccess: Boolean = false,
    val isValidMagicLinkEmail: Boolean? = null,
    val magicLinkEmailSent: Boolean = false,
    val magicLinkAuthToken: String? = null,
) : MavericksState, ObfuscatedLog {
    override fun toString() = toObfuscatedString()
}
