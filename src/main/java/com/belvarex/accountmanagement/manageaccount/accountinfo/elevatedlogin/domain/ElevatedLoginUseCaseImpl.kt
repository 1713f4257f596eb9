/*
 * Implements that contract on top of ElevatedLoginApi. Each request carries the current core
 * region's locale, joined with "-". Password and key verification store the response in the token
 * manager before returning it. Their failures go through handleError, which turns recognised HTTP
 * error bodies into domain exceptions. Email sending skips this mapping, so its errors reach
 * callers unchanged.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.elevatedlogin.domain

import com.belvarex.foundation.auth.login.domain.AccountLockWarningException
import com.belvarex.foundation.auth.login.domain.EmptyPasswordException
import com.belvarex.foundation.auth.login.domain.UserLockedOutException
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginApi
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginBody
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginResponse
import com.belvarex.foundation.auth.networking.elevatedlogin.ElevatedLoginTokenManager
import com.belvarex.foundation.auth.networking.elevatedlogin.MagicLinkKeyBody
import com.belvarex.foundation.auth.networking.elevatedlogin.MagicLinkResponse
import com.belvarex.foundation.auth.networking.elevatedlogin.error.AuthMagicLinkExpired
import com.belvarex.foundation.auth.networking.elevatedlogin.error.AuthenticationFailed
import com.belvarex.locale.toString
import com.belvarex.networking.Region
import com.belvarex.networking.getCurrentCoreRegion

import retrofit2.HttpException

internal class ElevatedLoginUseCaseImpl(
    private val elevatedLoginApi: ElevatedLoginApi,
    private val tokenManager: ElevatedLoginTokenManager,
    private val regionProvider: Region.Provider
) : ElevatedLoginUseCase {

    /**
     * The count lives as long as this instance and is never reset here. Each AuthenticationFailed
     * receives the incremented value, so the first failure carries 1 and the second carries 2.
     */
    private var authenticationFailedCount = 0

    override suspend fun verifyIdentity(password: String): ElevatedLoginResponse {
        // Only a zero-length password is rejected before the network call; a password of spaces is
        // still sent.
        if (password.isEmpty()) {
            throw EmptyPasswordException
        } else {
            try {
                val responseBody =
                    elevatedLoginApi.verifyIdentity(regionProvider.getCurrentCoreRegion().locale.toString("-"), ElevatedLoginBody(password))
                // The token is stored only after the API call returns. If storing throws, that
                // error is also caught below.
                tokenManager.store(responseBody)
                return responseBody
            } catch (throwable: Throwable) {
                throw handleError(throwable)
            }
        }
    }

    override suspend fun sendVerificationEmail(): MagicLinkResponse {
        return elevatedLoginApi.sendEmail(
            "Android", regionProvider.getCurrentCoreRegion().locale.toString("-")
        )
    }

    override suspend fun verifyMagicLinkKey(key: String): ElevatedLoginResponse {
        try {
            val responseBody = elevatedLoginApi.verifyKey(
                "Android", regionProvider.getCurrentCoreRegion().locale.toString("-"), MagicLinkKeyBody(key)
            )
            tokenManager.store(responseBody)
            return responseBody
        } catch (throwable: Throwable) {
            throw handleError(throwable)
        }
    }

    /**
     * The error body is read as text, and a blank body is treated as null. The branches are
     * checked in order, so a body holding both the lockout warning and "Authentication Failed"
     * yields the warning and does not increase the counter.
     */
    private fun handleError(throwable: Throwable): Throwable {
        return if (throwable is HttpException) {
            val errorMessage = throwable.response()?.errorBody()?.string()?.takeUnless { it.isBlank() }
            when {
                errorMessage?.contains("Warning: You will be locked out after 1 more failure(s).") == true -> {
                    AccountLockWarningException
                }
                errorMessage?.contains("Authentication Failed") == true -> {
                    AuthenticationFailed(++authenticationFailedCount)
                }
                errorMessage?.contains("Bad Request: NotFound") == true -> {
                    AuthMagicLinkExpired
                }
                errorMessage?.contains("Your account has been locked.") == true -> {
                    UserLockedOutException
                }
                else -> {
                    // An HTTP error that matches none of the branches becomes a plain Throwable
                    // carrying the body text. Its message is null when the body was missing or
                    // blank.
                    Throwable(errorMessage)
                }
            }
        } else {
            // A failure that is not an HTTP error, such as a connection problem or a failure while
            // storing the token, is rethrown as it is.
            throwable
        }
    }
}
