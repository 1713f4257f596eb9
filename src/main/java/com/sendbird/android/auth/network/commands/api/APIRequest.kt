/*
 * Sends one REST call to the server and returns its JSON object body, or throws a
 * SendbirdException. Each verb method (get, post, put, delete) first gets a builder with the SDK
 * headers from makeRequestBuilder. It builds the request through the New Relic instrumentation and
 * passes it to request. request checks the cancel flag, runs the call synchronously on the calling
 * thread and records an ApiResultStat for every outcome. processResponse then turns the HTTP reply
 * into JSON or an error. The cancel flag, the in-flight call and the call timestamp are shared
 * state across these steps.
 */
package com.sendbird.android.auth.network.commands.api

import android.net.TrafficStats
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.sendbird.android.auth.AuthConnectionState
import com.sendbird.android.auth.SendbirdAuth
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonObjectOrNull
import com.sendbird.android.auth.internal.utils.urlEncodeUtf8
import com.sendbird.android.auth.log.AuthInternalLogLevel.DEBUG
import com.sendbird.android.auth.log.AuthInternalLogLevel.DEV
import com.sendbird.android.auth.log.AuthInternalLogLevel.INTERNAL
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag.API
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.api.connection.RefreshSessionKeyRequest
import com.sendbird.android.auth.stat.ApiResultStat
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.util.getLatency
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Holds everything one request needs: the command it serves, the context for headers and logging,
 * the client, the base URL, extra headers, session-key use and the stat sink.
 */
internal open class APIRequest(
    private val apiRequest: ApiRequest,
    private val context: SendbirdAuthContext,
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val customHeader: Map<String, String>,
    private val isSessionKeyRequired: Boolean,
    private val sessionKey: String?,
    private val statCollectorManager: StatCollectorManager
) {
    /**
     * Consumed by request: if set when a request starts, it is cleared and that request fails as
     * canceled. When set during an IOException, the failure is reported as canceled.
     */
    private val isCanceled = AtomicBoolean(false)
    /**
     * Holds the call being executed so it is reachable while it runs; request clears it in its
     * finally block.
     */
    private val requestedCall = AtomicReference<Call?>()

    // Timestamp of the latest executed call
    private var requestTs: Long = 0

    /**
     * Open so subclasses can change the headers or URL. Any exception while building, such as
     * OkHttp rejecting a malformed "$baseUrl$path", is wrapped as SendbirdException code 800110.
     */
    @Throws(SendbirdException::class)
    open fun makeRequestBuilder(path: String): Request.Builder {
        Logger.d("++ hasSessionKey : ${sessionKey != null}")

        // Yields "Android,<osVersion>,<mainSdkVersion>,<appId>", with ",<url-encoded appVersion>"
        // appended only when the encoded version is non-blank; a null or blank version adds
        // nothing.
        val sendBirdUserAgent = buildString {
            append("Android,${context.osVersion},${context.mainSdkVersion},${context.appId}")
            if (context.appVersion?.urlEncodeUtf8()?.isNotBlank() == true) append(",${context.appVersion.urlEncodeUtf8()}")
        }
        try {
            return Request.Builder()
                .apply {
                    header("Accept", "application/json")
                    header("User-Agent", "Jand/${context.mainSdkVersion}")
                    header("SB-User-Agent", context.extensionUserAgent)
                    header("SB-SDK-User-Agent", context.sbSdkUserAgent.toQueryParamFormat())
                    header("SendBird", sendBirdUserAgent)
                    header("Connection", "keep-alive")
                    header("Request-Sent-Timestamp", System.currentTimeMillis().toString())
                    url("$baseUrl$path")

                    // Session-Key is sent only when the command needs it and a key exists;
                    // otherwise the request goes out without it.
                    if (isSessionKeyRequired) {
                        sessionKey?.let { header("Session-Key", it) }
                    }

                    // Applied last, and header() replaces any value with the same name, so a
                    // custom header overrides the defaults above.
                    customHeader.forEach {
                        header(it.key, it.value)
                    }
                }
        } catch (e: Exception) {
            Logger.d("makeRequestBuilder exception: ${e.message}")
            throw SendbirdException(e, 800110)
        }
    }

    /**
     * Every verb method shares the same path: headers, instrumented build, then request, which
     * does the execution, stats and error mapping.
     */
    @Throws(SendbirdException::class)
    fun get(path: String): JsonObject {
        val requestBuilder = makeRequestBuilder(path).get()
        val request = OkHttp3Instrumentation.build(requestBuilder)
        return request(request)
    }

    @Throws(SendbirdException::class)
    fun post(path: String, body: RequestBody): JsonObject {
        val requestBuilder = makeRequestBuilder(path).post(body)
        val request = OkHttp3Instrumentation.build(requestBuilder)
        return request(request)
    }

    @Throws(SendbirdException::class)
    fun put(path: String, body: RequestBody): JsonObject {
        val requestBuilder = makeRequestBuilder(path).put(body)
        val request = OkHttp3Instrumentation.build(requestBuilder)
        return request(request)
    }

    @Throws(SendbirdException::class)
    fun delete(path: String, body: RequestBody?): JsonObject {
        val requestBuilder = makeRequestBuilder(path).delete(body)
        val request = OkHttp3Instrumentation.build(requestBuilder)
        return request(request)
    }

    /**
     * Success latency comes from the response itself; failure latency is wall time since ts. Both
     * feed one ApiResultStat per call.
     */
    @Throws(SendbirdException::class)
    protected fun request(request: Request): JsonObject {
        val ts = System.currentTimeMillis()
        try {
            // getAndSet both reads and clears the flag, so a pending cancel rejects exactly this
            // one request with code 800240. The thrown exception reaches the Throwable handler
            // below and is rethrown unchanged.
            if (isCanceled.getAndSet(false)) {
                Logger.devt(API, "The request already canceled")
                throw SendbirdException("Canceled", 800240)
            }
            logRequest(request)
            val call = OkHttp3Instrumentation.newCall(client, request)
            requestedCall.set(call)
            requestTs = System.currentTimeMillis()

            TrafficStats.setThreadStatsTag(24)

            // Blocks until the reply arrives; processResponse may throw a SendbirdException that
            // still passes through the Throwable handler.
            val response = FirebasePerfOkHttpClient.execute(call)
            val latency = response.getLatency()
            appendApiResultStat(apiRequest.url, request.method.uppercase(), true, latency)
            return processResponse(response)
        } catch (e: IOException) {
            Logger.devt(API, e)
            val latency = System.currentTimeMillis() - ts
            var logMessage = "Request(${request.method} ${request.url}) failed."

            // A canceled call is reported only as canceled. Otherwise the message notes every
            // cause that applies: no current user, no network, or connection state not OPEN.
            if (isCanceled.get()) {
                logMessage += "Request canceled."
            } else {
                if (context.currentUser == null) {
                    logMessage += "User disconnected (logged out)."
                }
                if (!context.isNetworkConnected) {
                    logMessage += "Network offline."
                }
                SendbirdAuth.getConnectionState(context.appId).let {
                    if (it != AuthConnectionState.OPEN) logMessage += "Connection closed. Current state: $it."
                }
            }

            logMessage += "IOException: ${e.message}."
            // Cancellation keeps code 800240; any other I/O failure becomes a
            // SendbirdNetworkException.
            val ex: SendbirdException = if (isCanceled.get()) {
                SendbirdException(logMessage, e, 800240)
            } else {
                SendbirdNetworkException(logMessage, e)
            }

            appendApiResultStat(apiRequest.url, request.method.uppercase(), false, latency, ex.code, ex.message)
            Logger.devt(API, ex)
            throw ex
        } catch (e: Throwable) {
            Logger.devt(API, e)
            val latency = System.currentTimeMillis() - ts
            val logMessage = """
                Request(${request.method} ${request.url}) failed.
                ${Log.getStackTraceString(e)}
            """.trimIndent()
            // SendbirdExceptions, such as those from the cancel check or processResponse, keep
            // their own code. Anything else becomes code 800220 with the stack trace in the
            // message.
            val ex = if (e is SendbirdException) e else SendbirdException(logMessage, 800220)
            appendApiResultStat(apiRequest.url, request.method.uppercase(), false, latency, ex.code, ex.message)
            Logger.devt(API, ex)
            throw ex
        } finally {
            // Runs on success and on every failure, so no finished call stays referenced.
            requestedCall.set(null)
        }
    }

    private fun appendApiResultStat(
        endpoint: String,
        httpMethod: String,
        isSucceeded: Boolean,
        latency: Long,
        errorCode: Int? = null,
        errorDescription: String? = null
    ) {
        statCollectorManager.append(
            ApiResultStat(
                endpoint,
                httpMethod,
                isSucceeded,
                latency,
                errorCode,
                errorDescription
            )
        )
    }

    /**
     * A 500 status throws code 500901 before the body is read. A missing body returns an empty
     * JsonObject. Any non-500 status, including other errors, is parsed as JSON.
     */
    @Throws(SendbirdException::class)
    private fun processResponse(response: Response): JsonObject {
        val method = response.request.method
        val url = response.request.url
        val statusCode = response.code
        if (500 == statusCode) {
            response.run {
                val message = message
                Logger.dt(API, "API response [$method $url] - $statusCode $message")
                // Closes the response because its body is never read on this path.
                close()
                throw SendbirdException(message, 500901)
            }
        }

        val body = response.body
            ?: return JsonObject().also { logResponse(method, url, statusCode, response, "Body null") }
        val stream = body.byteStream()
        val jsonObject: JsonObject? = try {
            val json = JsonParser.parseReader(InputStreamReader(stream))
            logResponse(method, url, statusCode, response, json)
            // Throws when the JSON is valid but not an object, for example an array; the generic
            // catch turns that into code 800130.
            json.asJsonObject
        } catch (e: JsonSyntaxException) {
            logResponse(method, url, statusCode, response, "Invalid json")
            throw SendbirdException(e, 800130)
        } catch (e: Exception) {
            logResponse(method, url, statusCode, response, "Unknown exception")
            throw SendbirdException(e, 800130)
        } finally {
            // The stream is closed whether parsing succeeded or failed; a close error is only
            // logged.
            try {
                stream.close()
            } catch (e: IOException) {
                Logger.d("Failed to close response body")
            }
        }
        val result = jsonObject ?: throw SendbirdException("Invalid response", 800130)
        // A non-2xx reply is turned into an exception only when its body has "error": true. For
        // example, {"error": true, "message": "m", "code": 1} becomes SendbirdException("m", 1). A
        // non-2xx body without that flag is returned as normal data.
        if (!response.isSuccessful && result.toJsonObjectOrNull()?.getBooleanOrNull("error") == true) {
            throw parseApiException(result)
        }
        return result
    }

    private fun logRequest(request: Request) = Logger.dt(API, "API request [${request.method} ${request.url}]")

    /**
     * Picks one of three log forms: session-key refresh responses, commands with logging enabled
     * at DEBUG, and all other commands only at DEV.
     */
    private fun logResponse(method: String, url: HttpUrl, code: Int, response: Response, body: Any?) {
        val tlsVersion = response.handshake?.tlsVersion?.javaName
        // The DEBUG variant replaces the body with "{ BODY SKIPPED }"; only the INTERNAL variant
        // carries the body.
        if (apiRequest is RefreshSessionKeyRequest) {
            // The session key response body is only printed at the internal log level
            if (Logger.internalLogLevel.order <= DEBUG.order) {
                Logger.logOnlyMostDetailedLevel(
                    API,
                    DEBUG to "API response $tlsVersion [$method $url] - $code { BODY SKIPPED }",
                    INTERNAL to "API response $tlsVersion [$method $url] - $code $body",
                )
            }
        } else if (apiRequest.logEnabled) {
            if (Logger.isPrintLoggable(DEBUG)) {
                Logger.dt(API, "API response $tlsVersion [$method $url] - $code $body")
            }
        } else {
            if (Logger.isPrintLoggable(DEV)) {
                // This log line also includes the command's OkHttp type.
                Logger.devt(API, "API response ${apiRequest.okHttpType} $tlsVersion [$method $url] - $code $body")
            }
        }
    }

    /**
     * If "message" or "code" is missing, an empty message or code 0 is used instead.
     */
    private fun parseApiException(json: JsonElement): SendbirdException {
        return SendbirdException(
            json.toJsonObjectOrNull()?.getStringOrNull("message") ?: "",
            json.toJsonObjectOrNull()?.getIntOrNull("code") ?: 0
        )
    }
}
