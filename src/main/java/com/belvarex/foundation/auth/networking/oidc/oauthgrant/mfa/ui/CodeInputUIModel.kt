/*
 * UI model for code entry: the typed OTP, whether submission failed, and a loading flag.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.ui

data class CodeInputUIModel(
    val otp: String? = null,
    val submitOtpError: Boolean = false,
    val isLoading: Boolean = false,
)
