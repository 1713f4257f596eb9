/*
 * Builds a diagnostic report for each 401 response and passes it to the LogWriter. It gathers
 * response and timing details, the current user's subscription data, and the expiry and validity
 * of the ID and refresh tokens. Everything is appended to one StringBuilder inside a with block,
 * and the block's result is the final string.
 */
package com.belvarex.foundation.auth.networking

import com.belvarex.foundation.auth.LogWriter
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.foundation.auth.tokens.TokensManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.http.HttpStatusCode
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import okhttp3.Response
import org.joda.time.DateTime
import timber.log.Timber

class AuthorizationFailureResponseLogger(
    private val userManager: UserManager,
    private val tokensManager: TokensManager,
    private val logWriter: LogWriter
) {

    @Throws(IOException::class)
    fun log(response: Response) {
        // Any status other than 401 returns before the body is read, so the body is left
        // unconsumed.
        if (response.code != HttpStatusCode.Unauthorized.code) return

        val logString = with(StringBuilder()) {
            append("Authorization Failure Logger")
            appendLine()

            append("Network Response: ${response.networkResponse}")
            appendLine()

            // string() reads the body to its end. An OkHttp body can be consumed only once, and a
            // read failure surfaces as the declared IOException.
            append("Response Body: ${response.body?.string()}")
            appendLine()

            // Both OkHttp timestamps and the device time below are epoch milliseconds, so they can
            // be compared directly.
            append("Request Sent at: ${response.sentRequestAtMillis}")
            appendLine()

            append("Response Received at: ${response.receivedResponseAtMillis}")
            appendLine()

            append("Device time: ${DateTime().millis}")
            appendLine()

            // A failed user lookup is logged to Timber and recorded as not found instead of
            // aborting the report.
            userManager
                .getUser()
                .subscribeBy(
                    onError = {
                        Timber.e(it)

                        append("User: not found")
                        appendLine()
                    },
                    onSuccess = {
                        append("UUID: ${it.uuid}")
                        appendLine()

                        append("IsUserSubscriber: ${it.isSubscriber}")
                        appendLine()

                        append("Entitlements: ${it.entitlements}")
                        appendLine()
                    }
                )

            // With no scheduler, fromCallable runs on this thread at subscribe, so its lines are
            // appended before toString. doOnSuccess records the expiry even when the validation
            // that follows fails and reports false.
            Single.fromCallable { tokensManager.getToken(TokenType.ID) }
                .doOnSuccess {
                    append("Id Token Expires: ${it.expirationTime}")
                    appendLine()
                }
                .map { it.getValidatedTokenOrThrow() }
                .subscribeBy(
                    onError = {
                        Timber.e(it)

                        append("isIdTokenValid: false")
                        appendLine()
                    },
                    onSuccess = {
                        append("isIdTokenValid: true")
                        appendLine()
                    }
                )

            // The refresh token follows the same sequence.
            Single.fromCallable { tokensManager.getToken(TokenType.REFRESH) }
                .doOnSuccess {
                    append("Refresh Token Expires: ${it.expirationTime}")
                    appendLine()
                }
                .map { it.getValidatedTokenOrThrow() }
                .subscribeBy(
                    onError = {
                        Timber.e(it)

                        append("isRefreshTokenValid: false")
                        appendLine()
                    },
                    onSuccess = {
                        append("isRefreshTokenValid: true")
                        appendLine()
                    }
                )

            toString()
        }

        logWriter.write(logString)
    }
}
