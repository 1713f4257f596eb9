/*
 * Actions the login activity performs for sign-up, login and region change.
 */
package com.belvarex.foundation.auth.login.ui

interface LoginActivityCallback {
    fun onSignUpClicked()

    fun onLoginClicked()

    fun onRegionChanged()
}
