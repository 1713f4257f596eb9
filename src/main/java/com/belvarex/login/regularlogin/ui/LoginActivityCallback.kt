package com.belvarex.login.regularlogin.ui

import com.belvarex.foundation.auth.login.domain.AccountRecoveryLoginModel

/**
 * What the login screens ask of their activity ([LoginActivity]). It extends foundation's callback,
 * which the intro screen ([com.belvarex.foundation.auth.login.ui.IntroFragment]) calls: its sign-up
 * is the plain sign-up, not a registered user's.
 */
interface LoginActivityCallback : com.belvarex.foundation.auth.login.ui.LoginActivityCallback {
    fun onSignUpClicked(isRegisteredUser: Boolean, userName: String?, userEmail: String?)

    override fun onSignUpClicked() = onSignUpClicked(false, null, null)

    fun onAccountRecovered(): AccountRecoveryLoginModel?
}
