/*
 * Login routing event; hasUser is true only for registered or pending users.
 */
package com.belvarex.foundation.auth.splash.presentation

data class ProceedWithLogin(val hasUser: Boolean)
