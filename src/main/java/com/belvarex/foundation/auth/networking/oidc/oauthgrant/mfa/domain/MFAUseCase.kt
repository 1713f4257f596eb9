/*
 * Runs the phone MFA steps. Submitting an OTP is handed straight to the user manager. Requesting
 * an OTP and registering a phone both read the current user for a uuid and a locale, prefix the
 * number with a country code, and call the phone-update API. The sid passed to registerPhoneMfa
 * has the same name as the field in SendOtpResponse.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import android.annotation.SuppressLint
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.MFAUpdatePhoneNumberApi
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.RegisterPhoneBody
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api.SendOtpBody
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.locale.toString

class MFAUseCase(private val userManager: UserManager, private val mfaUpdatePhoneNumberApi: MFAUpdatePhoneNumberApi) {

    suspend fun submitOtp(otp: String) {
        userManager.mfaSubmitOtp(otp = otp)
    }

    suspend fun requestOtpForPhoneUpdate(phone: String): SendOtpResponse {
        val user = userManager.getUserBlocking()
        val uuid = user?.uuid.toString()
        // The locale is an empty string when there is no user, region or locale; otherwise it is
        // rendered with "-" as the separator.
        val locale = user?.region?.locale?.toString("-") ?: ""
        val body = SendOtpBody(phone = phone.withCountryCode())
        return mfaUpdatePhoneNumberApi.sendOtp(uuid, locale, body)
    }

    suspend fun registerPhoneMfa(phone: String, code: String, sid: String) {
        val user = userManager.getUserBlocking()
        val uuid = user?.uuid.toString()
        val locale = user?.region?.locale?.toString("-") ?: ""
        val body = RegisterPhoneBody(phone = phone.withCountryCode(), code = code, sid = sid)
        mfaUpdatePhoneNumberApi.registerPhone(uuid, locale, body)
    }

    /**
     * Puts "+1" in front of the raw number, so "5550100" becomes "+15550100". The suppression
     * covers String.format using the default locale.
     */
    @SuppressLint("DefaultLocale")
    private fun String.withCountryCode() = String.format("+1%s", this)
}
