/*
 * Sends ApiRequests over OkHttp and returns the parsed JSON body. It picks one of three lazily
 * built clients by the request's okHttpType. send checks the current-user requirement, then wraps
 * the request in an APIRequest with the current base URL and session key. It dispatches by request
 * subtype; file uploads are kept in onGoingRequestsMap while their post runs. The base URL is set
 * by the constructor and replaced at init by a stored host if one exists.
 */
package com.sendbird.android.auth.network.client

import com.google.gson.JsonObject
import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.commands.ApiRequest
import com.sendbird.android.auth.network.commands.DeleteRequest
import com.sendbird.android.auth.network.commands.FileRequest
import com.sendbird.android.auth.network.commands.GetRequest
import com.sendbird.android.auth.network.commands.PostRequest
import com.sendbird.android.auth.network.commands.PutRequest
import com.sendbird.android.auth.network.commands.queryUrl
import com.sendbird.android.auth.network.commands.api.APIRequest
import com.sendbird.android.auth.pref.AppLifecyclePrefs
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.exception.SendbirdConnectionRequiredException
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor

internal class ApiClientImpl(
    private val context: SendbirdAuthContext,
    baseUrl: String,
    private val statCollectorManager: StatCollectorManager,
    private val dns: Dns
) : ApiClient {
    private var currentBaseUrl: String = baseUrl

    /**
     * Base client shared by the other variants; BrotliInterceptor lets responses be
     * brotli-compressed and decodes them.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(BrotliInterceptor)
            .dns(dns)
            .proxySelector(object : ProxySelector() {
                // Defers to the system default selector; if none is set or it throws, the
                // connection goes direct.
                override fun select(uri: URI?): MutableList<Proxy> = try {
                    ProxySelector.getDefault()?.select(uri) ?: mutableListOf(Proxy.NO_PROXY)
                } catch (e: Exception) {
                    mutableListOf(Proxy.NO_PROXY)
                }

                override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
                    ProxySelector.getDefault()?.connectFailed(uri, sa, ioe)
                }
            })
            .build()
    }

    /**
     * newBuilder shares the base client's connection pool and dispatcher; only the read and write
     * timeouts change, to 60 seconds each.
     */
    private val okHttpClientLong: OkHttpClient by lazy {
        okHttpClient.newBuilder()
            .writeTimeout(60000, TimeUnit.MILLISECONDS)
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Same settings as the base client, as its own instance.
     */
    private val okHttpClientBackSync: OkHttpClient by lazy {
        okHttpClient.newBuilder().build()
    }

    /**
     * Keyed by OkHttpType.value, matching the lookup in send.
     */
    private val okHttpClients by lazy {
        mapOf(
            OkHttpType.DEFAULT.value to okHttpClient,
            OkHttpType.LONG.value to okHttpClientLong,
            OkHttpType.BACK_SYNC.value to okHttpClientBackSync
        )
    }

    /**
     * Holds each FileRequest's APIRequest by requestId only while its post is running.
     */
    private val onGoingRequestsMap by lazy {
        ConcurrentHashMap<String, APIRequest>()
    }

    init {
        // Use the stored host if there is one, else keep the current base url
        setBaseUrl(AppLifecyclePrefs.getString("KEY_CURRENT_API_HOST") ?: getBaseUrl())
    }

    fun getBaseUrl(): String = currentBaseUrl

    override fun setBaseUrl(baseUrl: String) {
        this.currentBaseUrl = baseUrl
    }

    /**
     * Eviction runs on a new thread so the caller does not wait; a failure to start the thread is
     * ignored.
     */
    override fun evictAllConnections() {
        Logger.dev("Evict all connections.")
        try {
            Thread {
                okHttpClients.values.forEach { okHttpClient ->
                    okHttpClient.connectionPool.evictAll()
                }
            }.start()
        } catch (e: Throwable) {
        }
    }

    /**
     * Cancels queued and running calls on every client variant.
     */
    override fun cancelAllRequests() {
        Logger.dev("Cancel all API calls.")
        okHttpClients.values.forEach { okHttpClient ->
            okHttpClient.dispatcher.cancelAll()
        }
    }

    override fun send(request: ApiRequest, sessionKey: String?): JsonObject {
        Logger.devt(PredefinedTag.API, "send(request: ${request.string()})")
        Logger.devt(PredefinedTag.API, "hasSessionKey: ${sessionKey != null}")

        // Fails before any network work when the request needs a user but none is set.
        if (request.isCurrentUserRequired && null == request.currentUserId) {
            val e = SendbirdConnectionRequiredException("currentUser is not set when trying to send a request. (${request.url})")
            Logger.w(e.message)
            throw e
        }

        // Falls back to the base client if the type's value has no entry.
        val okHttpClient = okHttpClients[request.okHttpType.value] ?: okHttpClient
        // The base URL is read per call, so setBaseUrl affects only requests sent after it.
        val apiRequest = APIRequest(
            request,
            context,
            okHttpClient = okHttpClient,
            baseUrl = getBaseUrl(),
            customHeader = request.customHeader,
            isSessionKeyRequired = request.isSessionKeyRequired,
            sessionKeyInHeader = sessionKey,
            apiStatCollectorManager = statCollectorManager
        )

        // The when has no else branch, so these four subtypes are the ones the compiler accepts as
        // covering ApiRequest; GET and DELETE use queryUrl, PUT and POST use url.
        return when (request) {
            is GetRequest -> {
                apiRequest.get(request.queryUrl)
            }
            is PutRequest -> {
                apiRequest.put(request.url, request.requestBody)
            }
            is PostRequest -> {
                // Only file uploads, checked within the POST branch, are tracked.
                val isOnGoingRequest = if (request is FileRequest) {
                    onGoingRequestsMap[request.requestId] = apiRequest
                    true
                } else {
                    false
                }
                val result = try {
                    apiRequest.post(request.url, request.requestBody)
                } finally {
                    // In a finally block, so the entry leaves onGoingRequestsMap whether post returns or throws.
                    if (isOnGoingRequest) {
                        onGoingRequestsMap.remove((request as FileRequest).requestId)
                    }
                }
                result
            }
            is DeleteRequest -> {
                apiRequest.delete(request.queryUrl, request.requestBody)
            }
        }
    }

    /**
     * Log text includes only request metadata; the session key's value never reaches it, only
     * whether one exists.
     */
    private fun ApiRequest.string(): String {
        return "${this::class.java.simpleName}={url=$url, isCurrentUserRequired=$isCurrentUserRequired, currentUser=$currentUserId, " +
                "customHeader=${customHeader}, okHttpType=${okHttpType}, " +
                "isSessionKeyRequired=${isSessionKeyRequired}"
    }
}
