/*
 * Runs the login entry point's credential checks and magic link calls through LoginEntryPointApi.
 * Each request is tagged with the current core region's locale, formatted with a "-" separator.
 * Credential length is checked locally without any request. When sending a magic link fails with
 * an HTTP error, the error body is read and turned into a domain error.
 */
package com.belvarex.login.entrypoint.domain

import com.belvarex.foundation.auth.login.domain.EmailInvalid
import com.belvarex.foundation.auth.login.domain.MaxKeysReached
import com.belvarex.foundation.auth.login.domain.MultipleAccount
import com.belvarex.foundation.auth.login.domain.NoAccount
import com.belvarex.foundation.auth.validation.ValidationHelper
import com.belvarex.locale.toString
import com.belvarex.login.entrypoint.domain.model.CheckCredentialModel
import com.belvarex.login.entrypoint.domain.model.CheckCredentialResponse
import com.belvarex.login.networking.LoginEntryPointApi
import com.belvarex.login.regularlogin.domain.magiclinklogin.MagicLinkAuthModel
import com.belvarex.login.regularlogin.domain.magiclinklogin.MagicLinkAuthResponse
import com.belvarex.login.regularlogin.domain.magiclinklogin.MagicLinkLoginModel
import com.belvarex.networking.Region
import com.belvarex.networking.currentCoreRegion

import retrofit2.HttpException

internal class LoginEntryPointUseCase(
    private val regionProvider: Region.Provider,
    private val loginEntryPointApi: LoginEntryPointApi
) {

    fun validateCredential(emailOrUsername: String): Boolean {
        // Only the length is checked: "abcd" fails and "abcde" passes. No email or username format
        // rule applies.
        return emailOrUsername.length >= 5
    }

    suspend fun checkCredential(emailOrUsername: String): CheckCredentialResponse {
        return loginEntryPointApi.checkCredential(
            CheckCredentialModel(emailOrUsername),
            regionProvider.currentCoreRegion.locale.toString("-")
        )
    }

    fun validateMagicLinkEmail(email: String) {
        ValidationHelper.checkEmail(email)
    }

    suspend fun sendMagicLinkEmail(email: String) {
        // Only HttpException is translated. Any other failure, including coroutine cancellation,
        // is rethrown unchanged.
        try {
            loginEntryPointApi
                .magicLinkLogin(
                    regionProvider.currentCoreRegion.locale.toString("-"),
                    MagicLinkLoginModel(email)
                )
        } catch (e: Throwable) {
            if (e is HttpException) throw handleHttpException(e)
            throw e
        }

    }

    private fun handleHttpException(error: HttpException): Throwable {
        var e: Throwable = error
        // The error body can be read only once. A null or blank body leaves the original
        // HttpException as the result.
        val body: String? = error.response()?.errorBody()?.string()?.takeUnless { it.isBlank() }
        // The checks run in order and the first substring found wins, so a body naming both
        // MultipleAccounts and NoAccounts becomes MultipleAccount. A body that matches none of
        // them returns the HttpException itself.
        if (body?.contains("MaxKeysReachedException") == true) {
            e = MaxKeysReached
        } else if (body?.contains("MultipleAccounts") == true) {
            e = MultipleAccount
        } else if (body?.contains("NoAccounts") == true) {
            e = NoAccount
        } else if (body?.contains("Invalid Email") == true) {
            e = EmailInvalid
        }
        return e
    }

    /**
     * Unlike sendMagicLinkEmail, errors here are not mapped and reach the caller as thrown.
     */
    suspend fun magicLinkAuth(key: String): MagicLinkAuthResponse {
        return loginEntryPointApi.magicLinkAuth(
            regionProvider.currentCoreRegion.locale.toString("-"),
            MagicLinkAuthModel(key)
        )
    }
}
