/*
 * Throwable that marks a failed OTP submission and keeps an optional underlying error in
 * baseError.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.presentation

internal data class SubmitOtpError(private val baseError: Throwable? = null) : Throwable()
