/*
 * Attaches the stored ID token as a Bearer header to every outgoing OkHttp request, and refreshes
 * it first when it is missing or no longer valid. `intercept` checks the local token without
 * locking, and only on a miss blocks the calling thread in `runBlocking` to run `validatedToken`.
 * That function serialises refreshes through one shared mutex and re-reads the token inside it.
 * Refresh failures are sorted by exception type: network errors and HTTP 404–599 are ignored,
 * while the rest lead to re-authentication with stored credentials or to
 * `authorizationFailureHandler`. Every failure emits a `tokenRefresh` event, and the request is
 * always sent, without a header if no token is left.
 */
package com.belvarex.foundation.auth.networking

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import com.belvarex.appinfo.AppVersion
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.AuthorizationFailureHandler
import com.belvarex.foundation.auth.event.EventManager
import com.belvarex.foundation.auth.feature.AccountSavedFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.tokens.InvalidTokenException
import com.belvarex.foundation.auth.tokens.Token
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.foundation.auth.tokens.TokensManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.UserNotSubscriberException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException
import timber.log.Timber

class AuthTokenInterceptor(
    private val tokensManager: TokensManager,
    private val userManager: UserManager,
    private val authorizationFailureResponseLogger: AuthorizationFailureResponseLogger,
    private val authorizationFailureHandler: AuthorizationFailureHandler,
    private val appVersion: AppVersion
) : Interceptor {

    /**
     * One lock for this interceptor instance; concurrent requests with an expired token queue here
     * so that only one refresh runs, and later callers pick up its result through the double-check
     * in `validatedToken`.
     */
    private val mutex = Mutex()

    companion object {
        private const val AUTH_HEADER = "Authorization"
    }

    // Logs to the "AuthLog" tagged tree when the priority is loggable.
    private inline fun authLog(priority: Int, throwable: Throwable? = null, message: () -> String) {
        // The message lambda is only evaluated when the tagged tree reports the priority as
        // loggable, so string building is skipped otherwise.
        val tree = Timber.tagged("AuthLog")
        if (tree.isLoggable(priority, null)) {
            tree.rawLog(priority, null, throwable, message())
        }
    }

    /**
     * Only reached from `storeTokens` when updating entitlements fails; it never rethrows, so the
     * tokens already stored stay in place and the refresh still counts as done.
     */
    private fun handleAuthorizedHeaderRequestFailure(
        throwable: Throwable,
        defaultLogMsg: String
    ) {
        authLog(Log.DEBUG, throwable) { "$defaultLogMsg handleAuthorizedHeaderRequestFailure" }
        if (throwable is InvalidTokenException) {
            authLog(Log.INFO, throwable) { defaultLogMsg }
            sendEvent(TokenRefreshEventStatus.InvalidTokenException, throwable)
        } else {
            authLog(Log.ERROR, throwable) { "$defaultLogMsg Error trying to validate tokens." }
            sendEvent(TokenRefreshEventStatus.Unknown(throwable.javaClass.simpleName), throwable)
        }
    }

    /**
     * Chooses what a failed refresh means; the ignored network and server cases change nothing, so
     * `validatedToken` goes on to return whatever token is stored, possibly the old invalid one.
     */
    private suspend fun handleRefreshTokenFailure(
        throwable: Throwable,
        chain: Interceptor.Chain,
        originalRequest: Request,
        defaultLogMsg: String
    ) {
        when {
            throwable is UserNotSubscriberException -> {
                // The original request is sent unauthorised so its failure response can be logged;
                // `use` closes that response before the logout handler runs.
                val response = chain.proceed(originalRequest)
                authLog(Log.ERROR, throwable) { "$defaultLogMsg User not subscriber, user will be logged out." }
                sendEvent(TokenRefreshEventStatus.UserNotSubscriberException, throwable)
                response.use { authorizationFailureResponseLogger.log(it) }
                authorizationFailureHandler.onAuthorizationFailed()
            }
            throwable is ConnectException -> {
                authLog(Log.INFO) { "$defaultLogMsg Ignore ConnectException when refreshing tokens" }
                sendEvent(TokenRefreshEventStatus.ConnectException, throwable)
            }
            throwable is SocketTimeoutException -> {
                authLog(Log.INFO) { "$defaultLogMsg Ignore SocketTimeoutException when refreshing tokens" }
                sendEvent(TokenRefreshEventStatus.SocketTimeoutException, throwable)
            }
            throwable is UnknownHostException -> {
                authLog(Log.INFO) { "$defaultLogMsg Ignore UnknownHostException when refreshing tokens" }
                sendEvent(TokenRefreshEventStatus.UnknownHostException, throwable)
            }
            // Only codes 404 through 599 are ignored; for example, a 503 is skipped here, while a
            // 400, 401 or 403 falls through to the re-authentication or logout branch.
            throwable is HttpException && throwable.code() in 404..599 -> {
                authLog(Log.INFO) { "$defaultLogMsg Ignore HttpException when refreshing tokens" }
                sendEvent(TokenRefreshEventStatus.HttpException, throwable)
            }
            else -> {
                // With the feature on, stored credentials get one login attempt; with it off, this
                // goes straight to the logout path.
                if (isEnabled(AccountSavedFeature.ACCOUNT_SAVED_REFRESH)) {
                    reAuthenticateOrLogout(chain, defaultLogMsg, originalRequest, throwable)
                } else {
                    handleRefreshTokenFailure(
                        throwable,
                        chain.proceed(originalRequest),
                        defaultLogMsg,
                        "[debug mode: ACCOUNT_SAVED_REFRESH feature is off]"
                    )
                }
            }
        }
    }

    /**
     * Terminal failure path shared by every logout case: it logs, reports the exception class as
     * an Unknown status, logs and closes the given response, then signals authorisation failure.
     */
    private fun handleRefreshTokenFailure(
        throwable: Throwable,
        response: Response,
        defaultLogMsg: String,
        message: String
    ) {
        authLog(Log.ERROR, throwable) {
            "$defaultLogMsg Error after refreshing tokens. $message"
        }
        sendEvent(TokenRefreshEventStatus.Unknown(throwable.javaClass.simpleName), throwable)
        response.use { authorizationFailureResponseLogger.log(it) }
        authorizationFailureHandler.onAuthorizationFailed()
    }

    /**
     * `storedUserCredentials` is a pair whose `first` and `second` are passed unchanged to the
     * chosen authenticate call.
     */
    private suspend fun reAuthenticateOrLogout(
        chain: Interceptor.Chain,
        defaultLogMsg: String,
        originalRequest: Request,
        throwable: Throwable
    ) {
        val storedUserCredentials = userManager.getStoredUserCredentials()
        // No stored credentials means re-authentication cannot be tried, so the user is logged out
        // with the original exception.
        if (storedUserCredentials == null) {
            handleRefreshTokenFailure(
                throwable,
                chain.proceed(originalRequest),
                defaultLogMsg,
                "[No credentials stored]"
            )
        } else {
            // Any throwable from authenticating or from storing the new tokens is caught, and the
            // logout path then reports that new exception rather than the refresh error.
            runCatching {
                authLog(Log.INFO) { "$defaultLogMsg Re-authenticating..." }
                val oidcResponse = if (isEnabled(TrackerFeatures.OAUTH_GRANT)) {
                    userManager.oAuthGrantAuthenticate(
                        storedUserCredentials.first,
                        storedUserCredentials.second
                    )
                } else {
                    userManager.authenticate(
                        storedUserCredentials.first,
                        storedUserCredentials.second
                    )
                }
                storeTokens(oidcResponse, defaultLogMsg)
                authLog(Log.INFO) { "$defaultLogMsg Logged in with stored credentials" }
            }.onFailure { e ->
                handleRefreshTokenFailure(
                    e,
                    chain.proceed(originalRequest),
                    defaultLogMsg,
                    "[Unable to log in with stored credentials]"
                )
            }
        }
    }

    /**
     * Never throws: if building the header fails, or there is no token, the unmodified request is
     * returned so the call still goes out.
     */
    private fun tryAuthorizingRequest(
        originalRequest: Request,
        validToken: Token?,
        defaultLogMsg: String
    ): Request {
        var request: Request
        if (validToken != null) {
            try {
                // Only the last 8 characters of the raw token are logged, for example to tell
                // tokens apart without writing the whole value.
                authLog(Log.DEBUG) { "$defaultLogMsg Bearer [${validToken.rawToken.takeLast(8)}]" }
                request = createAuthorizedHeaderRequest(originalRequest, validToken)
            } catch (e: Exception) {
                authLog(Log.ERROR, e) {
                    "$defaultLogMsg Error attempting to authorize request with non-null token, use original request"
                }
                request = originalRequest
            }
        } else {
            authLog(Log.ERROR) { "$defaultLogMsg Null token when attempting to authorize request, use original request" }
            request = originalRequest
        }
        return request
    }

    @SuppressLint("CheckResult")
    override fun intercept(chain: Interceptor.Chain): Response {
        // The URL in the tag lets the log lines of concurrent requests be told apart.
        val logTag = javaClass.simpleName + " - " + chain.request().url
        authLog(Log.DEBUG) { "$logTag Executing" }
        val originalRequest = chain.request()
        // A failure to read the stored token is treated the same as having no token, which sends
        // the call into the refresh path.
        var validToken: Token? = try {
            tokensManager.getToken(TokenType.ID)
        } catch (e: Exception) {
            authLog(Log.ERROR, e) { "$logTag Failed to retrieve local ID token" }
            null
        }
        // Fast path: a valid token skips the mutex and `runBlocking` entirely.
        if (validToken != null && validToken.isValid) {
            authLog(Log.DEBUG) { "$logTag Token is valid" }
        } else {
            validToken = try {
                // `intercept` is synchronous while the refresh logic suspends, so the OkHttp
                // thread is blocked until `validatedToken` finishes.
                runBlocking {
                    validatedToken(logTag, chain, originalRequest)
                }
            } catch (e: InterruptedException) {
                authLog(Log.WARN, e) { "$logTag runBlocking was interrupted" }
                // An interrupt is rethrown as an IOException subtype, keeping the original as its
                // cause, so it surfaces as an ordinary I/O failure of the call.
                throw InterruptedIOException().initCause(e)
            }
        }
        // Runs on every path, including failed refreshes and logout; the request then simply lacks
        // or carries a stale token.
        return chain.proceed(
            tryAuthorizingRequest(
                originalRequest = originalRequest,
                validToken = validToken,
                defaultLogMsg = logTag
            )
        )
    }

    /**
     * Returns the token to attach after waiting for the lock, possibly refreshing, and handling
     * failures; it returns null only when reading the stored token fails after the attempt.
     */
    private suspend fun validatedToken(
        defaultLogMsg: String,
        chain: Interceptor.Chain,
        originalRequest: Request
    ): Token? {
        authLog(Log.INFO) { "$defaultLogMsg Token is invalid, block threads and attempt refresh" }
        return mutex.withLock {
            try {
                val doubleCheckToken = tokensManager.getToken(TokenType.ID)
                // Another thread may have refreshed while this one waited for the lock; returning
                // here leaves `withLock`, which releases the mutex.
                if (doubleCheckToken.isValid) {
                    authLog(Log.INFO) { "$defaultLogMsg Double-checked token is valid! Skip refresh." }
                    return doubleCheckToken
                }
            } catch (e: Exception) {
                authLog(Log.ERROR, e) { "$defaultLogMsg Failed to retrieve local ID token in mutex. Continue with refresh." }
            }

            authLog(Log.DEBUG) { "$defaultLogMsg Attempt refresh inside mutex" }
            try {
                // account saved refresh feature turned off
                if (!isEnabled(AccountSavedFeature.ACCOUNT_SAVED_REFRESH)) {
                    // clear cached user's username and password
                    userManager.clearStoredUserCredentials()
                }
                // Any exception from the refresh is handled below and never reaches OkHttp.
                refreshAndStoreTokens(defaultLogMsg)
                authLog(Log.DEBUG) { "$defaultLogMsg Tokens refreshed successfully!" }
            } catch (e: Exception) {
                authLog(Log.DEBUG, e) { "$defaultLogMsg Handle refresh token failure." }
                handleRefreshTokenFailure(e, chain, originalRequest, defaultLogMsg)
            }

            // The token is read again whatever the refresh outcome, so after an ignored network
            // error this can return the same expired token.
            try {
                tokensManager.getToken(TokenType.ID)
            } catch (e: Exception) {
                authLog(Log.ERROR, e) { "$defaultLogMsg Failed to retrieve local ID token after refresh" }
                null
            }
        }
    }

    /**
     * Always asks the server for new tokens, even when the local one might have become valid
     * meanwhile.
     */
    private suspend fun refreshAndStoreTokens(defaultLogMsg: String) {
        var result = tokensManager.refreshTokens() // Force refresh tokens.
        storeTokens(result, defaultLogMsg)
    }

    private suspend fun storeTokens(oidcResponse: OidcResponse, defaultLogMsg: String) {
        // Tokens are persisted before entitlements are updated, so a failure in the next step
        // cannot undo the stored tokens.
        tokensManager.storeTokens(oidcResponse)
        try {
            userManager.onTokensRefreshed(oidcResponse.entitlements)
        } catch (e: Exception) {
            handleAuthorizedHeaderRequestFailure(e, defaultLogMsg)
        }
    }

    private fun createAuthorizedHeaderRequest(
        originalRequest: Request,
        validToken: Token
    ): Request {
        // `header` replaces any Authorization header already on the request instead of adding a
        // second one.
        return originalRequest.newBuilder()
            .header(AUTH_HEADER, "Bearer ${validToken.rawToken}")
            .build()
    }

    private fun sendEvent(
        refreshStatus: TokenRefreshEventStatus?,
        exception: Throwable? // null indicates no error
    ) {
        // Failure events carry a diagnostic map, while a Success status is sent with an empty map.
        val isSuccessfulRefreshEvent = refreshStatus == TokenRefreshEventStatus.Success
        val map: MutableMap<String, Any> = HashMap()
        if (!isSuccessfulRefreshEvent) {
            map["source"] = AuthTokenInterceptor::class.java.simpleName
            // A null status is reported as "unknown_failure"; other statuses use their lower-cased
            // `toString`.
            map["status"] = refreshStatus?.toString()?.lowercase() ?: "unknown_failure"
            map["android"] = Build.VERSION.RELEASE ?: "unknown_release_version"
            map["model"] = Build.MODEL ?: "unknown_model"
            map["version"] = appVersion.name
            if (exception != null) {
                map["exception"] = exception.javaClass.simpleName
                // Exceptions other than HttpException report an httpStatus of 0.
                map["httpStatus"] = (exception as? HttpException)?.code() ?: 0
            }
        }
        EventManager.tokenRefresh(
            "tokenRefresh",
            isSuccessfulRefreshEvent,
            map
        )
    }
}
