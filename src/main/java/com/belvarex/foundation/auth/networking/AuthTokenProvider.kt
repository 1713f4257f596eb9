/*
 * Supplies an ID token for outgoing requests, refreshing it under a coroutine mutex when the
 * stored one is invalid. getToken first checks the stored token, then takes the lock, checks
 * again, and calls refreshAndStoreTokens. Refresh failures go to handleRefreshTokenFailure. It
 * ignores network errors and HTTP 404–599. For other errors it either re-authenticates with stored
 * credentials or reports the failure, depending on a feature flag. Each outcome is reported
 * through sendEvent to EventManager, and unrecoverable failures end in
 * AuthorizationFailureHandler.onAuthorizationFailed.
 */
package com.belvarex.foundation.auth.networking

import android.os.Build

import com.belvarex.appinfo.AppVersion
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.AuthorizationFailureHandler
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.event.EventManager
import com.belvarex.foundation.auth.feature.AccountSavedFeature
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
import java.util.HashMap

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import retrofit2.HttpException

import timber.log.Timber
import timber.log.debug
import timber.log.error
import timber.log.info
import timber.log.warn

class AuthTokenProvider(
    private val tokensManager: TokensManager,
    private val userManager: UserManager,
    private val appVersion: AppVersion,
    private val authorizationFailureResponseLogger: AuthorizationFailureResponseLogger,
    private val authorizationFailureHandler: AuthorizationFailureHandler
) {
    /**
     * Only localIdToken reads this field; the other methods take a defaultLogMsg parameter that
     * shadows it.
     */
    private val defaultLogMsg = AuthTokenProvider::class.java.simpleName

    // Ensures only one token refresh runs at a time.
    private val mutex = Mutex()

    /**
     * Any exception from the token store is logged and turned into null, so callers treat a read
     * failure like a missing token.
     */
    private fun localIdToken(): Token? {
        return try {
            tokensManager.getToken(TokenType.ID)
        } catch (e: Exception) {
            Timber.tagged("AuthLog").error(e) { "$defaultLogMsg Failed to retrieve local ID token" }
            null
        }
    }

    /**
     * The chain and request are passed as lambdas and invoked only on the branches that proceed
     * the original request, so they are not built otherwise. Returning from a branch means the
     * failure is tolerated: an event is sent, no logout happens, and the caller re-reads whatever
     * token is stored.
     */
    private suspend fun handleRefreshTokenFailure(
        throwable: Throwable,
        defaultLogMsg: String,
        chain: (() -> Interceptor.Chain)?,
        originalRequest: (() -> Request)?
    ) {
        when (throwable) {
            is UserNotSubscriberException -> {
                Timber.tagged("AuthLog").error(throwable) { "$defaultLogMsg User not subscriber, user will be logged out." }
                sendEvent(TokenRefreshEventStatus.UserNotSubscriberException, throwable)
                val currentChain = chain?.invoke()
                val request = originalRequest?.invoke()
                if (currentChain != null && request != null) {
                    // The original request is proceeded only so the failure logger can record the
                    // server's response before logout.
                    authorizationFailureResponseLogger.log(currentChain.proceed(request))
                }
                authorizationFailureHandler.onAuthorizationFailed()
                return
            }
            is ConnectException -> {
                Timber.tagged("AuthLog").info { "$defaultLogMsg Ignore ConnectException when refreshing tokens" }
                sendEvent(TokenRefreshEventStatus.ConnectException, throwable)
                return
            }
            is SocketTimeoutException -> {
                Timber.tagged("AuthLog").info { "$defaultLogMsg Ignore SocketTimeoutException when refreshing tokens" }
                sendEvent(TokenRefreshEventStatus.SocketTimeoutException, throwable)
                return
            }
            is UnknownHostException -> {
                Timber.tagged("AuthLog").info { "$defaultLogMsg Ignore UnknownHostException when refreshing tokens" }
                sendEvent(TokenRefreshEventStatus.UnknownHostException, throwable)
                return
            }
            is HttpException -> {
                // A 503 is ignored here, but a 401 or any code below 404 leaves the when block and
                // falls through to the logout or re-authentication path below.
                if (throwable.code() in 404..599) {
                    Timber.tagged("AuthLog").info { "$defaultLogMsg Ignore HttpException when refreshing tokens" }
                    sendEvent(TokenRefreshEventStatus.HttpException, throwable)
                    return
                }
            }
        }
        // Reached by non-subscriber-free failures that were not ignored above, including
        // unrecognised exception types.
        if (isEnabled(AccountSavedFeature.ACCOUNT_SAVED_REFRESH)) {
            reAuthenticateOrLogout(chain?.invoke(), defaultLogMsg, originalRequest?.invoke(), throwable)
        } else {
            val currentChain = chain?.invoke()
            val request = originalRequest?.invoke()
            // A response is produced only when both the chain and the request lambdas were
            // supplied.
            val response = if (request != null && currentChain != null) currentChain.proceed(request) else null
            handleRefreshTokenFailure(throwable, response, defaultLogMsg, "[debug mode: ACCOUNT_SAVED_REFRESH feature is off]")
        }
    }

    /**
     * Terminal failure path: logs, sends an Unknown event named after the exception class, logs
     * the response if there is one, then triggers the authorization-failure handler.
     */
    private fun handleRefreshTokenFailure(
        throwable: Throwable,
        response: Response?,
        defaultLogMsg: String,
        message: String
    ) {
        Timber.tagged("AuthLog").error(throwable) { "$defaultLogMsg Error after refreshing tokens. $message" }
        sendEvent(TokenRefreshEventStatus.Unknown(throwable.javaClass.simpleName), throwable)
        response?.let { authorizationFailureResponseLogger.log(it) }
        authorizationFailureHandler.onAuthorizationFailed()
    }

    private suspend fun reAuthenticateOrLogout(
        chain: Interceptor.Chain?,
        defaultLogMsg: String,
        originalRequest: Request?,
        throwable: Throwable
    ) {
        // Shared failure action for both the no-credentials case and the failed re-login; it
        // proceeds the original request so its response reaches the failure logger.
        val logout = { error: Throwable, message: String ->
            val response = if (originalRequest != null && chain != null) {
                chain.proceed(originalRequest)
            } else null
            handleRefreshTokenFailure(error, response, defaultLogMsg, message)
        }
        val storedUserCredentials = userManager.getStoredUserCredentials()
        if (storedUserCredentials == null) {
            logout(throwable, "[No credentials stored]")
        } else {
            try {
                Timber.tagged("AuthLog").info { "$defaultLogMsg Re-authenticating..." }
                val (username, password) = storedUserCredentials
                // TrackerFeatures.OAUTH_GRANT selects which login call is used; both return the
                // OidcResponse that storeTokens expects.
                val response = if (isEnabled(TrackerFeatures.OAUTH_GRANT)) {
                    userManager.oAuthGrantAuthenticate(username, password)
                } else {
                    userManager.authenticate(username, password)
                }
                storeTokens(response, defaultLogMsg)
                Timber.tagged("AuthLog").info { "$defaultLogMsg Logged in with stored credentials" }
            } catch (t: Throwable) {
                // Catches any Throwable from login or from tokensManager.storeTokens, and reports
                // it with the newer error rather than the original refresh failure.
                logout(t, "[Unable to log in with stored credentials]")
            }
        }
    }

    /**
     * Returns the stored token when valid, otherwise refreshes once under the mutex. Concurrent
     * callers wait on the lock and then usually find the fresh token in the double check. Result
     * may be null or still invalid if refresh failed and was tolerated.
     */
    fun getToken(
        defaultLogMsg: String = this::class.java.simpleName,
        chain: (() -> Interceptor.Chain)? = null,
        originalRequest: (() -> Request)? = null
    ): Token? {
        // Return local token if valid
        localIdToken()?.let {
            if (it.isValid) {
                Timber.tagged("AuthLog").debug { "$defaultLogMsg Token is valid" }
                // Returns a second read of the store rather than the token just checked.
                return localIdToken()
            }
        }

        return try {
            // runBlocking blocks the calling thread until the locked section completes, so every
            // waiting caller is held until the current refresh finishes.
            runBlocking {
                mutex.withLock {
                    // Double-checked locking, let's see if another thread already fetched
                    // the token using the same mutex before executing the rest.
                    try {
                        tokensManager.getToken(TokenType.ID).let {
                            if (it.isValid) {
                                Timber.tagged("AuthLog").info { "$defaultLogMsg Double-checked token is valid! Skip refresh." }
                                // Exits runBlocking with the token another caller already
                                // refreshed, skipping refresh and failure handling.
                                return@runBlocking it
                            }
                        }
                    } catch (e: Exception) {
                        Timber.tagged("AuthLog").error(e) { "$defaultLogMsg Failed to retrieve local ID token in mutex. Continue with refresh." }
                    }
                    try {
                        Timber.tagged("AuthLog").debug { "$defaultLogMsg Attempt refresh inside mutex" }
                        if (!isEnabled(AccountSavedFeature.ACCOUNT_SAVED_REFRESH)) {
                            // With the feature off, stored credentials are removed before each
                            // refresh; re-authentication is also skipped in that mode.
                            userManager.clearStoredUserCredentials()
                        }
                        refreshAndStoreTokens(defaultLogMsg)
                        Timber.tagged("AuthLog").debug { "$defaultLogMsg Tokens refreshed successfully!" }
                    } catch (e: Exception) {
                        Timber.tagged("AuthLog").debug(e) { "$defaultLogMsg Handle refresh token failure." }
                        // Refresh failures are handled here and not rethrown, so execution always
                        // continues to the re-read below.
                        handleRefreshTokenFailure(e, defaultLogMsg, chain, originalRequest)
                    }

                    // Read the token again after the refresh attempt.
                    try {
                        // After a tolerated failure this may return the same invalid token as
                        // before.
                        tokensManager.getToken(TokenType.ID)
                    } catch (e: Exception) {
                        Timber.tagged("AuthLog").error(e) { "$defaultLogMsg Failed to retrieve local ID token after refresh" }
                        null
                    }
                }
            }
        } catch (e: InterruptedException) {
            Timber.tagged("AuthLog").warn(e) { "$defaultLogMsg runBlocking was interrupted" }
            // Converts the interrupt into an IOException subtype and keeps the cause.
            throw InterruptedIOException().initCause(e)
        }
    }

    /**
     * Only logs and sends an event; unlike the refresh failure paths it never triggers logout.
     */
    internal fun handleAuthorizedHeaderRequestFailure(
        throwable: Throwable,
        defaultLogMsg: String
    ) {
        Timber.tagged("AuthLog").debug(throwable) { "$defaultLogMsg handleAuthorizedHeaderRequestFailure" }
        when (throwable) {
            is InvalidTokenException -> {
                Timber.tagged("AuthLog").info(throwable) { defaultLogMsg }
                sendEvent(TokenRefreshEventStatus.InvalidTokenException, throwable)
            }
            else -> {
                Timber.tagged("AuthLog").error(throwable) { "$defaultLogMsg Error trying to validate tokens." }
                sendEvent(TokenRefreshEventStatus.Unknown(throwable.javaClass.simpleName), throwable)
            }
        }
    }

    /**
     * Manages retrieving new tokens from the server and storing them in the TokensManager.
     */
    private suspend fun refreshAndStoreTokens(defaultLogMsg: String) {
        // Exceptions from refreshTokens propagate to getToken's catch block, which routes them to
        // failure handling.
        val response = tokensManager.refreshTokens()
        storeTokens(response, defaultLogMsg)
    }

    /**
     * Stores tokens and passes the new entitlements to the user manager.
     *
     * Failures while passing the entitlements are reported, not thrown.
     */
    private suspend fun storeTokens(oidcResponse: OidcResponse, defaultLogMsg: String) {
        // Tokens are saved before entitlements are passed on, so a failure in onTokensRefreshed
        // leaves the new tokens stored.
        tokensManager.storeTokens(oidcResponse)
        try {
            userManager.onTokensRefreshed(oidcResponse.entitlements)
        } catch (e: Exception) {
            handleAuthorizedHeaderRequestFailure(e, defaultLogMsg)
        }
    }

    internal fun sendEvent(
        refreshStatus: TokenRefreshEventStatus?,
        exception: Throwable?
    ) {
        // On success the details map stays empty. Example: status null with a ConnectException
        // gives status "unknown_failure", exception "ConnectException", httpStatus 0.
        val isSuccess = refreshStatus == TokenRefreshEventStatus.Success
        val details = HashMap<String, Any>().apply {
            if (!isSuccess) {
                put("source", AuthTokenProvider::class.java.simpleName)
                put("status", refreshStatus?.toString()?.lowercase() ?: "unknown_failure")
                put("android", Build.VERSION.RELEASE ?: "unknown_release_version")
                put("model", Build.MODEL ?: "unknown_model")
                put("version", appVersion.name)
                exception?.let {
                    put("exception", it.javaClass.simpleName)
                    // Non-HTTP exceptions report 0; an HttpException reports its response code,
                    // e.g. 503.
                    put("httpStatus", (exception as? HttpException)?.code() ?: 0)
                }
            }
        }
        EventManager.tokenRefresh("tokenRefresh", isSuccess, details)
    }
}
