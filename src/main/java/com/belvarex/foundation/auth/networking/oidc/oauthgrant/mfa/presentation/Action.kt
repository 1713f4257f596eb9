package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.presentation

/**
 * What the MFA screen asks of its view model.
 */
sealed class Action {
    data class SubmitOtp(val otp: String) : Action()
    data class RequestOtpForPhoneUpdate(val phone: String) : Action()
    data class SubmitOtpForPhoneUpdate(val phone: String, val sid: String, val otp: String) : Action()
    object ResendOtp : Action()
}
