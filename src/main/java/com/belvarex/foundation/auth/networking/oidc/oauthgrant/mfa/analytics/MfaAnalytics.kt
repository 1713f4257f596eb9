/*
 * Reports steps of the MFA one-time-code flow to analytics. Each extension function on
 * AnalyticsScreen sends exactly one AnalyticsEvent.Action, naming it from one Action entry and
 * always using the single MFA category. The functions share no state and can be called in any
 * order.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen

object MfaAnalytics {

    /**
     * The value strings are what get reported, not the enum names. CONFIRMATION_SUCCESSFUL sends
     * "confirm_successful" and LOCKOUT sends "otp_lockout", so renaming an entry changes nothing
     * in the reports, while editing a value changes the reported event name.
     */
    enum class Action(val value: String) {
        CONFIRM("confirm"),
        RESEND("resend"),
        RESEND_ERROR("resend_error"),
        CONFIRMATION_SUCCESSFUL("confirm_successful"),
        CONFIRMATION_ERROR("confirmation_error"),
        LOCKOUT("otp_lockout"),
        BACK("back")
    }

    enum class Category(val value: String) {
        MFA("mfa")
    }

    /**
     * These are member extensions of an object, so callers need MfaAnalytics in scope, for example
     * through with(MfaAnalytics), to call them on a screen.
     */
    fun AnalyticsScreen.trackMfaConfirmation() {
        track(
            AnalyticsEvent.Action(
                name = Action.CONFIRM.value,
                category = Category.MFA.value
            )
        )
    }

    fun AnalyticsScreen.trackMfaResend() {
        track(
            AnalyticsEvent.Action(
                name = Action.RESEND.value,
                category = Category.MFA.value
            )
        )
    }

    fun AnalyticsScreen.trackMfaResendError() {
        track(
            AnalyticsEvent.Action(
                name = Action.RESEND_ERROR.value,
                category = Category.MFA.value
            )
        )
    }

    fun AnalyticsScreen.trackMfaConfirmationSuccessful() {
        track(
            AnalyticsEvent.Action(
                name = Action.CONFIRMATION_SUCCESSFUL.value,
                category = Category.MFA.value
            )
        )
    }

    fun AnalyticsScreen.trackMfaConfirmationError() {
        track(
            AnalyticsEvent.Action(
                name = Action.CONFIRMATION_ERROR.value,
                category = Category.MFA.value
            )
        )
    }

    fun AnalyticsScreen.trackMfaOtpLockout() {
        track(
            AnalyticsEvent.Action(
                name = Action.LOCKOUT.value,
                category = Category.MFA.value
            )
        )
    }

    fun AnalyticsScreen.trackMfaBack() {
        track(
            AnalyticsEvent.Action(
                name = Action.BACK.value,
                category = Category.MFA.value
            )
        )
    }
}
