/*
 * Implements an OkHttp authenticator that refreshes the OIDC tokens when a request fails
 * authentication and retries the request with the new ID token as a Bearer header. Refreshes run
 * under a mutex, so concurrent failures are handled one at a time. When a refresh fails, the error
 * type decides the next step: report only, re-authenticate with the stored credentials, or notify
 * the authorization failure handler. The ACCOUNT_SAVED_REFRESH flag controls the second and third
 * choices. Each outcome also sends a tokenRefresh event through EventManager.
 */
package com.belvarex.foundation.auth.networking

import android.annotation.SuppressLint
import android.os.Build
import com.belvarex.appinfo.AppVersion
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.AuthorizationFailureHandler
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.event.EventManager
import com.belvarex.foundation.auth.feature.AccountSavedFeature
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.networking.oidc.OidcService
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.foundation.auth.tokens.TokensManager
import com.belvarex.foundation.auth.user.UserManager
import dagger.Lazy
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import timber.log.Timber
import timber.log.d
import timber.log.e
import timber.log.i

/**
 * Every log line from this class goes under this single tag, so the whole refresh flow can be
 * filtered together.
 */
private const val LOG_TAG = "AuthLog"

/**
 * The failure handler and response logger are wrapped in dagger Lazy, so each is created only when
 * it is first used.
 */
class AuthTokenAuthenticator(
    private val tokensManager: TokensManager,
    private val oidcService: OidcService,
    private val userManager: UserManager,
    private val authorizationFailureHandler: Lazy<AuthorizationFailureHandler>,
    private val authorizationFailureResponseLogger: Lazy<AuthorizationFailureResponseLogger>,
    private val appVersion: AppVersion
) : Authenticator {

    private val mutex = Mutex()

    /**
     * Network errors and [HttpException]s with a code from 404 to 599 are only reported. Any other failure leads to
     * re-authentication or logout.
     */
    private suspend fun handleAuthorizationFailure(
        response: Response?,
        throwable: Throwable,
        defaultLogMsg: String
    ) {
        // The HTTP code is checked only for HttpException. For example, a 401 or 403 goes past the
        // 404..599 range into the else branch, the same as any error that is not a network or HTTP
        // error.
        when (throwable) {
            is ConnectException -> {
                Timber.tagged(LOG_TAG)
                    .i { "$defaultLogMsg Ignore ConnectException when refreshing tokens" }
                sendEvent(
                    status = TokenRefreshEventStatus.ConnectException,
                    exception = throwable
                )
                // No further action
            }

            is SocketTimeoutException -> {
                Timber.tagged(LOG_TAG)
                    .i { "$defaultLogMsg Ignore SocketTimeoutException when refreshing tokens" }
                sendEvent(
                    status = TokenRefreshEventStatus.SocketTimeoutException,
                    exception = throwable
                )
                // No further action
            }

            is UnknownHostException -> {
                Timber.tagged(LOG_TAG)
                    .i { "$defaultLogMsg Ignore UnknownHostException when refreshing tokens" }
                sendEvent(
                    status = TokenRefreshEventStatus.UnknownHostException,
                    exception = throwable
                )
                // No further action
            }

            is HttpException -> {
                when (throwable.code()) {
                    in 404..599 -> {
                        Timber.tagged(LOG_TAG)
                            .i { "$defaultLogMsg Ignore HttpException when refreshing tokens" }
                        sendEvent(
                            status = TokenRefreshEventStatus.HttpException,
                            exception = throwable
                        )
                        // No further action
                    }

                    // Any other HttpException
                    else -> {
                        // The behaviour here depends on whether [AccountSavedFeature.ACCOUNT_SAVED_REFRESH] is enabled
                        if (isEnabled(AccountSavedFeature.ACCOUNT_SAVED_REFRESH)) {
                            reAuthenticateOrLogout(response, throwable, defaultLogMsg)
                        } else {
                            handleUnrecoverableError(
                                throwable = throwable,
                                response = response,
                                defaultLogMsg = defaultLogMsg,
                                debugMsg = "[debug mode: ACCOUNT_SAVED_REFRESH feature is off]"
                            )
                        }
                    }
                }
            }


            // Any other error
            else -> {
                // The behaviour here depends on whether [AccountSavedFeature.ACCOUNT_SAVED_REFRESH] is enabled
                if (isEnabled(AccountSavedFeature.ACCOUNT_SAVED_REFRESH)) {
                    reAuthenticateOrLogout(response, throwable, defaultLogMsg)
                } else {
                    handleUnrecoverableError(
                        throwable = throwable,
                        response = response,
                        defaultLogMsg = defaultLogMsg,
                        debugMsg = "[debug mode: ACCOUNT_SAVED_REFRESH feature is off]"
                    )
                }
            }
        }
    }

    /**
     * Logs the error, notifies the [AuthorizationFailureHandler] and reports the failure.
     */
    private fun handleUnrecoverableError(
        throwable: Throwable,
        response: Response?,
        defaultLogMsg: String,
        debugMsg: String
    ) {
        // The debugMsg suffix records which path led here: the feature flag is off, no credentials
        // are stored, or the credential login failed.
        Timber.tagged(LOG_TAG).e(throwable) {
            "$defaultLogMsg Error after refreshing tokens. $debugMsg"
        }
        // The handler is called before the event is sent, so the logout or failure handling does
        // not wait on reporting.
        authorizationFailureHandler.get().onAuthorizationFailed()

        sendEvent(
            status = TokenRefreshEventStatus.Unknown(throwable.javaClass.simpleName),
            exception = throwable
        )
    }

    /**
     * Try to re-authenticate with stored credentials (if available).
     */
    private suspend fun reAuthenticateOrLogout(
        response: Response?,
        throwable: Throwable,
        defaultLogMsg: String
    ) {
        // A null result means nothing can be retried, so the failure is treated as unrecoverable
        // right away.
        val storedUserCredentials = userManager.getStoredUserCredentials()
        if (storedUserCredentials == null) {
            handleUnrecoverableError(
                throwable = throwable,
                response = response,
                defaultLogMsg = defaultLogMsg,
                debugMsg = "[No credentials stored]"
            )
        } else {
            try {
                Timber.tagged(LOG_TAG).i { "$defaultLogMsg Re-authenticating..." }
                // The stored pair is passed in the same order to whichever login call the
                // OAUTH_GRANT flag selects. The same flag also picks the refresh call in
                // refreshTokens.
                val oidcResponse =
                    if (isEnabled(TrackerFeatures.OAUTH_GRANT)) {
                        userManager.oAuthGrantAuthenticate(
                            storedUserCredentials.first,
                            storedUserCredentials.second
                        )
                    } else {
                        userManager.authenticate(
                            storedUserCredentials.first,
                            storedUserCredentials.second,
                        )
                    }
                // Stored tokens become visible to authenticate. After a catch at the refresh step,
                // authenticate checks whether the ID token is valid, so a successful re-login lets
                // the original request be retried.
                storeTokens(oidcResponse)
                Timber.tagged(LOG_TAG).i { "$defaultLogMsg Logged in with stored credentials" }
            } catch (exception: Throwable) {
                handleUnrecoverableError(
                    throwable = exception,
                    response = response,
                    defaultLogMsg = defaultLogMsg,
                    debugMsg = "[Unable to log in with stored credentials]"
                )
            }
        }
    }

    /**
     * Refreshes the tokens and retries the request with the new id token. Returns null when no valid id token is
     * available.
     */
    @SuppressLint("CheckResult")
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // The prefix holds the URL of the request that failed, so interleaved log lines from
        // concurrent requests can be told apart.
        val defaultLogMsg = "${AuthTokenAuthenticator::class.java.simpleName} - ${response.request.url}"
        Timber.tagged(LOG_TAG).d { "$defaultLogMsg Executing" }
        var newRequest: Request? = null
        // authenticate is a blocking OkHttp callback, so runBlocking holds the calling thread
        // until the suspend refresh and any re-authentication complete.
        runBlocking {
            mutex.withLock {
                // Token refreshes of concurrent requests run one after another

                val isTokenRefreshed =
                    try {

                        // With the flag off, stored credentials are removed before every refresh
                        // attempt. In that case no later failure can reach a credential login.
                        if (!isEnabled(AccountSavedFeature.ACCOUNT_SAVED_REFRESH)) {
                            userManager.clearStoredUserCredentials()
                        }

                        refreshTokens()
                        true
                    } catch (exception: Exception) {
                        Timber.tagged(LOG_TAG).e(exception) { "$defaultLogMsg Error refreshing tokens" }
                        // This call may itself re-authenticate and store new tokens before the
                        // validity check below runs.
                        handleAuthorizationFailure(response, exception, defaultLogMsg)
                        false
                    }

                // A failed refresh can still lead to a retry. For example, a
                // SocketTimeoutException leaves isTokenRefreshed false, but if the current ID
                // token is still valid, the request is rebuilt with it. If neither holds,
                // newRequest stays null and OkHttp gives up on the request.
                if (isTokenRefreshed || tokensManager.getToken(TokenType.ID).isValid) {

                    newRequest = try {
                        val idToken = tokensManager.getToken(TokenType.ID)

                        // The success event is sent only when a refresh actually happened, not
                        // when an older valid token is reused.
                        if (isTokenRefreshed) {
                            Timber.tagged(LOG_TAG).i { "$defaultLogMsg Successful token refresh" }
                            sendEvent(
                                status = TokenRefreshEventStatus.Success,
                                exception = null
                            )
                        }

                        // Don't log the whole token
                        Timber.tagged(LOG_TAG).d {
                            "$defaultLogMsg Bearer [${idToken.rawToken.takeLast(8)}]"
                        }

                        val requestBuilder =
                            response
                                .request
                                .newBuilder()
                                .header("Authorization", "Bearer ${idToken.rawToken}")
                                .build()
                        requestBuilder
                    } catch (exception: Exception) {
                        Timber.tagged(LOG_TAG).e(exception) { "$defaultLogMsg Error getting id token" }
                        handleAuthorizationFailure(response, exception, defaultLogMsg)
                        // newRequest has not been assigned yet at this point, so this evaluates to
                        // null and the request is not retried. This holds even if the failure
                        // handling logs in again.
                        newRequest
                    }
                }
            }
        }

        return newRequest
    }

    // This is running in a Coroutine, and it is throwing any error we read
    private suspend fun refreshTokens() {
        // Exceptions are not caught here. Any failure from reading the refresh token, the service
        // call or storing the tokens reaches the catch in authenticate.
        val refreshToken = tokensManager.getToken(TokenType.REFRESH)
        val oidcResponse =
            if (!isEnabled(TrackerFeatures.OAUTH_GRANT)) {
                oidcService.refreshTokens(refreshToken.rawToken)
            } else {
                oidcService.oAuthGrantTokenRefresh(refreshToken.rawToken)
            }
        storeTokens(response = oidcResponse)
    }

    private suspend fun storeTokens(response: OidcResponse) {
        // The tokens are persisted before the user manager is told about the new entitlements.
        tokensManager.storeTokens(response)
        userManager.onTokensRefreshed(response.entitlements)
    }

    /**
     * On success only the success flag is sent, otherwise details of the failure are added.
     */
    private fun sendEvent(
        status: TokenRefreshEventStatus?,
        exception: Throwable?
    ) {
        // Only the Success status counts as success. A null status or any failure status fills in
        // the diagnostic fields below.
        val success = status != null && status == TokenRefreshEventStatus.Success
        val inputParameters = HashMap<String, Any>()
        if (!success) {
            inputParameters["source"] =
                AuthTokenAuthenticator::class.java.simpleName
            // The status text is lowercased with the default locale. A null status is reported as
            // "unknown_failure".
            inputParameters["status"] =
                status?.toString()?.lowercase(Locale.getDefault())
                    ?: "unknown_failure"
            inputParameters["android"] =
                Build.VERSION.RELEASE ?: "unknown_release_version"
            inputParameters["model"] =
                Build.MODEL ?: "unknown_model"
            inputParameters["version"] = appVersion.name

            if (exception != null) {
                inputParameters["exception"] =
                    exception.javaClass.simpleName
                // Exceptions that are not HttpException report 0 here, so network errors are
                // recorded without an HTTP code.
                inputParameters["httpStatus"] =
                    (exception as? HttpException)?.code() ?: 0
            }
        }

        // An event is sent for every call. On success the parameter map is empty and only the flag
        // is set.
        EventManager.tokenRefresh(
            "tokenRefresh",
            success,
            inputParameters
        )
    }
}
