/*
 * Holds the email and username the sign-up welcome screen shows, plus a loading flag, all
 * defaulting to empty or false.
 */
package com.belvarex.signup.account.welcome.ui.components

data class SignUpWelcomeScreenConfig(
    val email: String = "",
    val username: String = "",
    val isLoading: Boolean = false
)
