/*
 * Outcomes of the MFA requests. Each request has a success and a failure state, and submitting a
 * one-time password can also end in a lockout.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.presentation

/**
 * What the last MFA request ended in; failures carry their error.
 */
sealed class MFAState {
    object SubmitOtpSuccess : MFAState()
    object SubmitOtpLockout : MFAState()
    data class SubmitOtpFailure(val error: Throwable) : MFAState()
    object ResendOtpSuccess : MFAState()
    data class ResendOtpFailure(val error: Throwable) : MFAState()
    /**
     * Carries the sid returned for a phone-update request.
     */
    data class RequestOtpForPhoneUpdateSuccess(val sid: String) : MFAState()
    data class RequestOtpForPhoneUpdateFailure(val error: Throwable) : MFAState()
    object SubmitPhoneRegisterSuccess : MFAState()
    data class SubmitPhoneRegisterFailure(val error: Throwable) : MFAState()
}
