/*
 * Actions for the login screen: a login with credentials and optional recovery data, a logout and
 * a state reset.
 */
package com.belvarex.login.regularlogin.presentation

import com.belvarex.foundation.mvi.ObfuscatedLog

sealed class Action : ObfuscatedLog {

  data class Login(
    val username: String,
    val password: String,
    val email: String? = null,
    val recoveredAccount: Boolean = false
  ) : Action() {
    override fun toString(): String {
      return toObfuscatedString()
    }
  }

  data object Logout : Action()

  data object ResetState : Action()
}
