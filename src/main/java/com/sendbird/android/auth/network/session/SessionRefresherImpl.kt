/*
 * Runs session recovery jobs: each submitted RefreshSessionTask is queued on a private executor,
 * and its call() maps an error code to a SessionRefreshResult. For an expired user token it asks
 * the app for a new token through sessionRefresherHandler and then refreshes the session key. The
 * key is refreshed over the open WebSocket with a LOGI command, or through a REST request when
 * there is no connection or LOGI fails for a reason that is not session-related. The tasks share
 * authToken and lastRefreshedTs with the outer class, so a successful refresh makes tasks
 * requested before it return at once. destroy() clears the handler and stops the executor, after
 * which callbacks and service lookups no longer reach the caller.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.constant.Service
import com.sendbird.android.auth.handler.AuthSessionTokenRequester
import com.sendbird.android.auth.handler.SessionRefresherHandler
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.TimeoutException
import com.sendbird.android.auth.internal.utils.TimeoutLock
import com.sendbird.android.auth.internal.utils.getAsStringList
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.shutdownAndAwait
import com.sendbird.android.auth.internal.utils.shutdownNowAndAwait
import com.sendbird.android.auth.internal.utils.submitIfEnabled
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.api.connection.RefreshSessionKeyRequest
import com.sendbird.android.auth.network.commands.ws.LogiCommand
import com.sendbird.android.auth.network.commands.ws.LogiEventCommand
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.util.isSessionExpirationError
import com.sendbird.android.auth.util.isSessionRelatedError
import com.sendbird.android.auth.util.isTokenRevokeError
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicLong

/**
 * authToken is a var because a token fetched from the app replaces it. Later LOGI commands and
 * REST requests from any task then use the new token.
 */
internal class SessionRefresherImpl(
    private val context: SendbirdAuthContext,
    private var authToken: String?,
    private val expiringSession: Boolean,
    private var sessionRefresherHandler: SessionRefresherHandler?,
) : SessionRefresher {

    /**
     * Refresh tasks are queued here and return their result through the Future. destroy() cancels
     * and shuts down this executor.
     */
    private val sessionTaskExecutor = NamedExecutors.newCancelableSingleThreadExecutor("sr_stq")
    /**
     * Holds the wall-clock millis of the last successful key refresh, or 0 before any. It lets
     * tasks queued behind a refresh skip their own work.
     */
    private val lastRefreshedTs = AtomicLong(0L)

    override fun destroy(interruptRunning: Boolean) {
        Logger.d("destroy session refresher($interruptRunning)")
        // The handler is cleared first so that a task still running reports no result and gets no
        // new session or service list. refreshSessionKeyByApi then fails with the "destroyed"
        // error.
        sessionRefresherHandler = null
        sessionTaskExecutor.cancelAll(interruptRunning)
        // With interruptRunning the running task may be interrupted. Otherwise the shutdown waits
        // for it to finish.
        if (interruptRunning) {
            sessionTaskExecutor.shutdownNowAndAwait()
        } else {
            sessionTaskExecutor.shutdownAndAwait()
        }
    }

    /**
     * Synchronized so that concurrent submissions reach submitIfEnabled one at a time.
     */
    @Synchronized
    override fun submitRefreshTask(code: Int, requestTs: Long): Future<SessionRefreshResult> {
        Logger.d("submitRefreshTask. code: $code, requestTs: $requestTs")
        return sessionTaskExecutor.submitIfEnabled(
            RefreshSessionTask(code, requestTs)
        )
    }

    /**
     * Reports only whether a token exists, so the token value never reaches logs.
     */
    override fun toString(): String = StringBuilder()
        .append("SessionRefresher(")
        .append("hasAuthToken=${!authToken.isNullOrEmpty()}, ")
        .append("expiringSession=$expiringSession, ")
        .append("lastRefreshedTs=$lastRefreshedTs")
        .append(')')
        .toString()

    /**
     * An inner class, so every task reads and writes the outer authToken and lastRefreshedTs.
     * expirationCode is a var because refresh() moves it between codes as steps succeed or fail.
     */
    inner class RefreshSessionTask(
        private var expirationCode: Int,
        private val requestTs: Long,
    ) : Callable<SessionRefreshResult> {
        // 400309 selects the session-key refresh step and 400302 selects the token fetch step. Any
        // other code counts as not expired.
        private fun getKeyExpired() = expirationCode == 400309
        private fun getTokenExpired() = expirationCode == 400302
        private fun isExpired() = getKeyExpired() || getTokenExpired()

        override fun call(): SessionRefreshResult {
            Logger.d("update job start")
            val result = refresh()
            Logger.d("refresh session result: $result, queued count: ${sessionTaskExecutor.count()}")
            // The handler is told about every outcome, including errors, before the Future
            // completes.
            sessionRefresherHandler?.onRefreshSessionTaskFinished(result)
            return result
        }

        private fun refresh(): SessionRefreshResult {
            // Revoke codes end the task at once, before any network call. 400300 and 400301 get
            // specific messages, and every other revoke code gets the generic one.
            if (isTokenRevokeError(expirationCode)) {
                Logger.d("Revoked error code. $expirationCode")
                return SessionRevoked(
                    error = SendbirdException(
                        when (expirationCode) {
                            400300 -> {
                                "User has been deactivated"
                            }
                            400301 -> {
                                "User is not found"
                            }
                            else -> {
                                "Session token has been revoked"
                            }
                        },
                        expirationCode,
                    ),
                )
            }

            // Example: a refresh finished at ts 1000. A task requested at ts 900 then returns
            // SessionRefreshed(false) without touching the network.
            if (requestTs < lastRefreshedTs.get()) {
                Logger.d("already refreshed.")
                return SessionRefreshed(false)
            }

            // Without a user token there is nothing to fetch from the app, so only the session key
            // is refreshed.
            if (authToken.isNullOrEmpty()) {
                Logger.d("guest login.")
                expirationCode = 400309
            }

            var retryCount = 0
            var autoRefreshSessionKey = false
            // Runs at most three passes. A pass that handles 400302 fetches the token, sets
            // 400309, and refreshes the key in the same pass.
            while (retryCount++ < 3) {
                Logger.d("retryCount : $retryCount,  tokenExpired : ${getTokenExpired()}, keyExpired : ${getKeyExpired()}")
                if (getTokenExpired()) {
                    autoRefreshSessionKey = true
                    // Each outcome of fetchTokenFromApp has its own result: a thrown exception
                    // gives SessionRefreshError, a null token gives SessionRevoked with 800500,
                    // and a string replaces authToken.
                    authToken = try {
                        fetchTokenFromApp()
                    } catch (e: SendbirdException) {
                        Logger.d("fetch token exception: $e")
                        return SessionRefreshError(e)
                    } ?: run {
                        Logger.i("App declined to refresh the session")
                        return SessionRevoked(
                            error = SendbirdException(
                                "App declined to refresh the session",
                                800500,
                            ),
                        )
                    }
                    expirationCode = 400309
                    Logger.i("token refresh done")
                }

                if (getKeyExpired()) {
                    try {
                        val skInfo = tryRefreshSessionKey()
                        Logger.d("refresh done: $skInfo")
                        // A null key info and a handler that is gone or returns false are both
                        // treated as failure.
                        val isRefreshed = skInfo?.let {
                            sessionRefresherHandler?.onNewSession(it)
                        } ?: false
                        if (!isRefreshed) {
                            val message =
                                "Session refreshed without exception, but failed to refresh with the new key. (Failed to get key or services are empty.)"
                            Logger.d(message)
                            return SessionRefreshError(
                                SendbirdException(
                                    message,
                                    800502,
                                ),
                            )
                        }
                        // This is the only path that stamps lastRefreshedTs and clears
                        // expirationCode.
                        setRefreshed()
                        break // done
                    } catch (e: SendbirdException) {
                        Logger.dev("refresh exception: $e")
                        when {
                            // The server's code becomes the next pass's code. For example, 400302
                            // sends the next pass back to the app for a token. If the token this
                            // task fetched is itself rejected as expired, the task stops instead
                            // of asking again.
                            isSessionExpirationError(e.code) -> {
                                expirationCode = e.code
                                if (autoRefreshSessionKey && getTokenExpired()) {
                                    val message =
                                        "Invalid token passed on from SessionHandler.onSessionTokenRequired()."
                                    Logger.d(message)
                                    return SessionRefreshError(
                                        SendbirdException(
                                            message,
                                            800502,
                                        ),
                                    )
                                }
                            }

                            // Exceptions matching neither branch are swallowed, and the next pass
                            // retries with the same code.
                            isTokenRevokeError(e.code) -> {
                                Logger.d("Invalid token passed on from SessionHandler.onSessionTokenRequired().")
                                return SessionRevoked(e)
                            }
                        }
                    }
                }
            }

            // A pass that breaks out leaves expirationCode at 0. So this fires only when all three
            // passes end still expired, with retryCount at 4.
            if (retryCount >= 3 && isExpired()) {
                val message = "Max retry for updating session key has exceeded."
                Logger.d(message)
                return SessionRefreshError(
                    SendbirdException(
                        message,
                        800502,
                    ),
                )
            }

            return SessionRefreshed(true)
        }

        @Throws(SendbirdException::class)
        private fun fetchTokenFromApp(): String? {
            // The worker thread blocks on this lock until the app answers or
            // sessionTokenRefreshTimeoutSec passes. Without a handler nothing releases it, so the
            // wait ends in the timeout error.
            val tl = TimeoutLock(
                "au-ft",
                context.authOptions.sessionTokenRefreshTimeoutSec,
            )
            var success = false
            var token: String? = null
            // onSuccess marks success even for a null token. refresh() then reads the null token
            // as the app declining. onFailure leaves success false, which leads to "Failed to get
            // access token."
            val handler = object : AuthSessionTokenRequester {
                override fun onSuccess(newToken: String?) {
                    success = true
                    token = newToken
                    tl.release()
                }

                override fun onFailure(message: String?) {
                    tl.release()
                }
            }

            Logger.d("request for new token")
            sessionRefresherHandler?.fetchNewToken(handler)
            try {
                Logger.d("waiting for new token")
                tl.await()
            } catch (e: TimeoutException) {
                throw SendbirdException(
                    "Timeout on getting new token.",
                    800500,
                )
            } catch (e: Exception) {
                throw SendbirdException(
                    "Interrupted on getting new token.",
                    800502,
                )
            } finally {
                tl.shutdown()
            }
            Logger.d("fetch token success : $success")
            Logger.internalLog("token : ${if (token == null) "null" else "***"}")

            if (!success) {
                throw SendbirdException(
                    "Failed to get access token.",
                    800500,
                )
            }

            return token
        }

        @Throws(SendbirdException::class)
        private fun tryRefreshSessionKey(): SessionKeyInfo? {
            val isConnected = context.isWebSocketConnected
            Logger.d("connected : $isConnected")

            // Session-related LOGI errors are rethrown so the retry loop can read their code.
            // Other LOGI errors fall back to the REST request.
            val skInfo = if (isConnected) {
                try {
                    refreshSessionKeyByLOGI()
                } catch (e: SendbirdException) {
                    if (isSessionRelatedError(e.code)) {
                        throw e
                    } else {
                        Logger.d("refreshed by LOGI exception : ${Logger.getStackTraceString(e)}")
                        refreshSessionKeyByApi()
                    }
                }
            } else {
                refreshSessionKeyByApi()
            }

            return skInfo
        }

        @Throws(SendbirdException::class)
        private fun refreshSessionKeyByApi(): SessionKeyInfo? {
            try {
                Logger.d("refreshing by api")
                // The lambdas throw specific exceptions rather than return a message, so the
                // caller gets a SendbirdException instead of IllegalArgumentException.
                val currentUser = requireNotNull(context.currentUser) {
                    throw SendbirdConnectionRequiredException("currentUser is not set when trying to refresh the session.")
                }
                val requestServiceTypes = requireNotNull(sessionRefresherHandler?.getServiceList()) {
                    throw SendbirdException(
                        "Session refresher has been destroyed.(user logged out)",
                        800502,
                    )
                }

                val request = RefreshSessionKeyRequest(
                    appId = context.appId,
                    sessionKey = authToken,
                    serviceTypes = requestServiceTypes,
                    expiringSession = expiringSession,
                    userId = currentUser.userId,
                )

                // sendOnCurrentThread is used because this code already runs on the task thread.
                return when (val response = context.requestQueue.sendOnCurrentThread(request)) {
                    is Response.Success -> {
                        Logger.d("refresh sessionKey by API succeeded")
                        Logger.internalLog("refresh sessionKey by API succeeded : (response hidden)")
                        response.value.asJsonObject.let { json ->
                            val key = json.getStringOrNull("key") ?: return null
                            val serviceTypes = json.getAsStringList("services", emptyList())
                                .mapNotNull { Service.from(it) }
                            SessionKeyInfo(key, serviceTypes)
                        }
                    }

                    is Response.Failure -> {
                        Logger.d("refresh sessionKey by API failed : $response")
                        throw response.e
                    }
                }
            } catch (e: Exception) {
                // Every exception leaving this method is a SendbirdException. Other types are
                // wrapped with 800502.
                throw if (e is SendbirdException) e else SendbirdException(e.message, 800502)
            }
        }

        @Throws(SendbirdException::class)
        private fun refreshSessionKeyByLOGI(): SessionKeyInfo? {
            val request = LogiCommand(authToken, expiringSession)
            Logger.d("logiCommand : $request")

            val tl = TimeoutLock(
                "sr-rskbl",
                context.authOptions.wsResponseTimeoutSec,
            )
            var logiResponse: ReceiveSBCommand? = null
            // Only a successful response is kept. A failure still releases the lock, leaves
            // logiResponse null, and ends in the "Didn't receive any response" error below.
            context.requestQueue.send(true, request) {
                if (it is Response.Success) {
                    logiResponse = it.value
                }
                tl.release()
            }

            try {
                tl.await()
            } catch (e: TimeoutException) {
                throw SendbirdException(
                    "Timed out on receiving new session key.",
                    800502,
                )
            } catch (e: InterruptedException) {
                throw SendbirdException(
                    "Interrupted on receiving new session key.",
                    800502,
                )
            } finally {
                tl.shutdown()
            }

            Logger.d("logiResponse : $logiResponse")
            // A Succeeded event without newKey returns null. A Failed event rethrows the server's
            // exception. Any other command type falls through to the error below.
            when (val logiEvent = logiResponse as? LogiEventCommand) {
                is LogiEventCommand.Succeeded -> {
                    return logiEvent.loginInfo.let {
                        val newKey = it.newKey ?: return null
                        val serviceTypes = it.services.toList()
                        SessionKeyInfo(newKey, serviceTypes)
                    }
                }

                is LogiEventCommand.Failed -> {
                    Logger.d("received error in LOGI response. ${logiEvent.exception}")
                    throw logiEvent.exception
                }

                else -> {}
            }
            throw SendbirdException(
                "Didn't receive any response on session key.",
                800502,
            )
        }

        // Resetting the code to 0 makes isExpired() false, so the final check after the loop
        // returns SessionRefreshed(true).
        private fun setRefreshed() {
            expirationCode = 0 // no error.
            lastRefreshedTs.set(System.currentTimeMillis())
            Logger.i("refreshed on : $lastRefreshedTs")
        }
    }
}
