/*
 * Manages one OkHttp WebSocket connection: connect builds a query-string URL and auth headers,
 * opens a socket that uses its own copy of the DNS service, and tags that socket with a random
 * trace ID kept in a side map. The OkHttp listener callbacks compare the triggering socket's ID
 * with the current socket's ID, so events from a replaced socket close or report that socket
 * without changing current state. Every event reaches subscribers through a single-thread
 * executor, in the order it was queued. The isDisconnectCalled flag, set by disconnect and reset
 * by connect, decides whether closes, failures and pong timeouts are reported as unexpected.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.Publisher
import com.sendbird.android.auth.internal.utils.Either
import com.sendbird.android.auth.internal.utils.NamedExecutors
import com.sendbird.android.auth.internal.utils.appendIfNotNull
import com.sendbird.android.auth.internal.utils.gunzip
import com.sendbird.android.auth.log.AuthInternalLogLevel
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.log.PredefinedTag
import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.auth.network.SendbirdDns
import com.sendbird.android.auth.network.client.Pinger
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import com.sendbird.android.exception.SendbirdPongTimedOutException
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * OkHttp WebSocketClient
 */
internal class WebSocketClientImpl(
    private val context: SendbirdAuthContext,
    private val broadcaster: Broadcaster<WebSocketClientEventListener>,
    private val dns: SendbirdDns,
) : WebSocketClient, Publisher<WebSocketClientEventListener> by broadcaster {

    /**
     * Holds text that has arrived without a closing newline until a later frame completes it; it
     * is cleared on every connect so leftovers from an old socket never prefix new messages.
     */
    private val recvBuffer = StringBuffer()

    /**
     * One thread runs every dispatch, so listeners see open, message, close and error events in
     * the order the OkHttp callbacks queued them, and never on OkHttp's own thread.
     */
    private val dispatcher: ExecutorService = NamedExecutors.newSingleThreadExecutor("wsci-d")

    // Flag to track if this specific instance has been explicitly disconnected.
    // Failure is handled appropriately when true and unexpectedly when false.
    private val isDisconnectCalled = AtomicBoolean(false)


    /**
     * Built once and then specialised per connection through newBuilder, so each connection shares
     * the base client's pools while getting its own DNS. A read timeout of 0 disables read
     * timeouts, which leaves dead-connection detection to the pinger.
     */
    private val baseOkHttpClient: OkHttpClient by lazy {
        OkHttpClient
            .Builder()
            .connectTimeout(context.authOptions.connectionTimeout, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .proxySelector(object : ProxySelector() {
                // Falls back to a direct connection when no default selector is installed or when
                // the default one throws.
                override fun select(uri: URI): MutableList<Proxy> {
                    return try {
                        ProxySelector.getDefault()?.select(uri) ?: mutableListOf(Proxy.NO_PROXY)
                    } catch (e: Exception) {
                        mutableListOf(Proxy.NO_PROXY)
                    }
                }

                // Failure reports are forwarded to the default selector only when one exists.
                override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {
                    ProxySelector.getDefault()?.connectFailed(uri, sa, ioe)
                }
            })
            .build()
    }

    /**
     * Readable from outside but replaced only by connect and closeCurrentSocket; a null value
     * means there is no current socket.
     */
    var webSocket: WebSocket? = null
        private set

    /**
     * Starts at IDLE; connect moves it to CONNECTING, onOpen to CONNECTED for the current socket
     * only, and closeCurrentSocket or a failed request build to CLOSED.
     */
    private val connectionState = AtomicReference(WebSocketClient.State.IDLE)

    /**
     * Created on first use by startPinger or an incoming message. It sends through send, and its
     * callback reports a pong timeout as an error on whichever socket is current when the timeout
     * fires.
     */
    private val pinger: Pinger by lazy {
        Pinger(context,
            context.connectionConfig.pingInterval,
            context.connectionConfig.pongTimeout,
            ::send
        ) { e ->
            when (val webSocketId = webSocket?.webSocketId) {
                // With no current socket there is no ID to report against, so the timeout is only
                // logged.
                null -> {
                    Logger.dev("onPongTimedOut(webSocket: $webSocket). Cannot find the webSocket ID.")
                }

                else -> {
                    dispatchOnError(
                        webSocketId = webSocketId,
                        unexpectedly = !isDisconnectCalled.get(),
                        dnsLookUpResult = null,
                        e = SendbirdPongTimedOutException(
                            "Server is unreachable because pong timed out by $e",
                            e
                        )
                    )
                }
            }
        }
    }

    /**
     * connect holds this lock while it creates the socket and stores its ID and DNS. The listener
     * callbacks take it empty so that they wait until that tagging has finished.
     */
    private val webSocketCreationLock = Any()

    private val webSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // A quick handshake could call onOpen before connect has stored the ID, and the lookup
            // below would then read null; waiting on the lock prevents that.
            synchronized(webSocketCreationLock) {}
            Logger.dev("onOpen instance : ${this@WebSocketClientImpl}, ${webSocket.sendbirdDns?.dnsLookUpResult}")
            when (val webSocketId = webSocket.webSocketId) {
                null -> Logger.dev("onOpen() Cannot find the webSocketId")
                // Only the socket that connect stored last may mark the client CONNECTED and
                // notify listeners.
                this@WebSocketClientImpl.webSocket?.webSocketId -> {
                    connectionState.set(WebSocketClient.State.CONNECTED)
                    response.handshake?.let { handshake ->
                        Logger.dt(
                            PredefinedTag.CONNECTION,
                            "Socket opened: TLS version = ${handshake.tlsVersion.javaName}"
                        )
                    }
                    dispatchOnOpen(webSocketId, webSocket.sendbirdDns?.dnsLookUpResult)
                }

                else -> {
                    // An older socket that opens after being replaced is closed at once, and its
                    // open is never reported.
                    closeSocket(currentSocket = webSocket)
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Any inbound text counts as activity for the pinger, even before the frame is split.
            pinger.onActive()
            val webSocketId = webSocket.webSocketId ?: run {
                Logger.dev("onMessage(webSocket: $webSocket, text). WebSocketId is null.")
                return
            }
            // Messages are newline-terminated and may span frames. For example, frames "A\nB" then
            // "C\n" dispatch "A", keep "B", and then dispatch "BC".
            recvBuffer.append(text)
            while (true) {
                val stx = recvBuffer.indexOf("\n")
                if (stx < 0) {
                    break
                }
                val message = recvBuffer.substring(0, stx)
                // Deleting through the newline itself keeps it out of both this message and the
                // next one.
                recvBuffer.delete(0, stx + 1)
                dispatchOnMessage(webSocketId, message)
            }
        }

        // Binary frames are passed on whole rather than split on newlines; the dispatcher
        // decompresses them.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            pinger.onActive()
            val webSocketId = webSocket.webSocketId ?: run {
                Logger.dev("onMessage(webSocket: $webSocket, bytes). WebSocketId is null.")
                return
            }
            dispatchOnMessage(webSocketId, bytes.toByteArray())
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Waits for any socket creation in progress, for the same reason as in onOpen.
            synchronized(webSocketCreationLock) {}
            Logger.logOnlyMostDetailedLevel(
                PredefinedTag.CONNECTION,
                AuthInternalLogLevel.DEBUG to "Socket closed",
                AuthInternalLogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onClosed(code: $code, reason: $reason) - disconnectCalled=${isDisconnectCalled.get()}"
            )
            when (val triggeredWebSocketId = webSocket.webSocketId) {
                null -> Logger.dev("onClosed(webSocket: $webSocket) Cannot find the webSocketId")
                else -> {
                    val currentWebSocketId = this@WebSocketClientImpl.webSocket?.webSocketId
                    Logger.dev(
                        "onClosed(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $triggeredWebSocketId)"
                    )
                    // Current state is cleared only when the closed socket is still the current
                    // one, but the close is reported either way with its own ID.
                    if (currentWebSocketId == triggeredWebSocketId) {
                        closeCurrentSocket()
                    }
                    dispatchOnClosed(
                        webSocketId = triggeredWebSocketId,
                        unexpectedly = !isDisconnectCalled.get(),
                        e = SendbirdException(
                            "WS connection closed by server. $code",
                            800200
                        ),
                        code = code
                    )
                    // Dropping both map entries keeps the maps from growing; any later callback
                    // for this socket then takes the null branch and is only logged.
                    webSocket.webSocketId = null
                    webSocket.sendbirdDns = null
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(webSocketCreationLock) {}
            Logger.logOnlyMostDetailedLevel(
                PredefinedTag.CONNECTION,
                AuthInternalLogLevel.DEBUG to "Socket closed",
                AuthInternalLogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onFailed - disconnectCalled=${isDisconnectCalled.get()}, $t, $response",
            )

            // Handled like onClosed, except that the DNS lookup result is passed along so
            // listeners can tell lookup problems apart.
            when (val triggeredWebSocketId = webSocket.webSocketId) {
                null -> Logger.dev("onFailure(webSocket: $webSocket) Cannot find the webSocketId")
                else -> {
                    val currentWebSocketId = this@WebSocketClientImpl.webSocket?.webSocketId
                    Logger.dev(
                        "onFailure(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $triggeredWebSocketId, dnsLookUpResult: ${webSocket.sendbirdDns?.dnsLookUpResult}"
                    )
                    if (currentWebSocketId == triggeredWebSocketId) {
                        closeCurrentSocket()
                    }
                    dispatchOnError(
                        webSocketId = triggeredWebSocketId,
                        unexpectedly = !isDisconnectCalled.get(),
                        dnsLookUpResult = webSocket.sendbirdDns?.dnsLookUpResult,
                        e = SendbirdNetworkException("Socket onFailure() called by $t", t)
                    )
                    webSocket.webSocketId = null
                    webSocket.sendbirdDns = null
                }
            }
        }
    }

    /**
     * Attaches the trace ID to an OkHttp socket through webSocketIds; assigning null removes the
     * entry.
     */
    var WebSocket.webSocketId: String?
        get() = webSocketIds[this]
        set(value) {
            when (value) {
                null -> webSocketIds.remove(this)
                else -> webSocketIds[this] = value
            }
        }

    /**
     * Attaches the per-connection DNS service through dnsMap, so failure handling can read its
     * lookup result later; null removes the entry.
     */
    var WebSocket.sendbirdDns: SendbirdDns?
        get() = dnsMap[this]
        set(value) {
            when (value) {
                null -> dnsMap.remove(this)
                else -> dnsMap[this] = value
            }
        }

    /**
     * A concurrent map, because OkHttp callback threads read these entries while connect writes
     * them.
     */
    private val webSocketIds = ConcurrentHashMap<WebSocket, String>()

    private val dnsMap = ConcurrentHashMap<WebSocket, SendbirdDns>()

    @Synchronized
    @Throws(SendbirdException::class)
    override fun connect(
        tokenOrKey: Either<Pair<String, String?>, String>,
        wsHostUrl: String
    ): String? {
        // The DEBUG level logs only the user ID, while INTERNAL logs the whole token-or-key value.
        Logger.logOnlyMostDetailedLevel(
            PredefinedTag.CONNECTION,
            AuthInternalLogLevel.DEBUG to "connect(userId: ${tokenOrKey.left?.first}, wsHostUrl: $wsHostUrl, ${context.useDnsFallback})",
            AuthInternalLogLevel.INTERNAL to "connect(userId: $tokenOrKey, wsHostUrl: $wsHostUrl, ${context.useDnsFallback})"
        )
        // An empty app ID cannot form a valid request, so connect fails before any state changes.
        if (context.appId.isEmpty()) {
            throw SendbirdException(
                "Application ID is not set. Initialize SendbirdChat class.",
                800100
            )
        }

        // A second call while connecting or connected opens nothing new and returns the existing
        // ID, which is null if no socket is stored.
        if (connectionState.get() == WebSocketClient.State.CONNECTING || connectionState.get() == WebSocketClient.State.CONNECTED) {
            Logger.dt(
                PredefinedTag.CONNECTION,
                "connect() abort connection request. current connectionState: ${connectionState.get()}"
            )
            return webSocket?.webSocketId
        }

        // Create a fresh DNS service per connection and pass it explicitly to OkHttpClient.
        // We keep a reference in dnsMap so that onFailure can read dnsLookUpResult later.
        val sbDns = dns.copy()
        // The connect timeout is given again here alongside the new DNS.
        val client: OkHttpClient = baseOkHttpClient.newBuilder()
            .dns(sbDns)
            .connectTimeout(context.authOptions.connectionTimeout, TimeUnit.SECONDS)
            .build()

        // The state becomes CONNECTING and the disconnect flag is cleared before the socket
        // exists, so events from the new socket count as unexpected unless disconnect runs later.
        connectionState.set(WebSocketClient.State.CONNECTING)
        // Reset disconnect flag for new connection (instance-specific)
        isDisconnectCalled.set(false)
        // This ID is returned to the caller and passed with every event, so callers can match
        // events to this connection attempt.
        val connectionTraceId = UUID.randomUUID().toString()

        try {
            synchronized(webSocketCreationLock) {
                // Any previous socket is closed under the lock before its replacement is stored,
                // so only one socket is ever current.
                closeCurrentSocket()
                recvBuffer.setLength(0)
                webSocket = client.newWebSocket(
                    makeRequest(tokenOrKey, wsHostUrl),
                    webSocketListener
                )
                    .also { Logger.dev("WebSocket instance has been created[${it}]. ID = $connectionTraceId") }
                    .also { it.webSocketId = connectionTraceId }
                    .also { it.sendbirdDns = sbDns }
            }
        } catch (ex: SendbirdException) {
            // Only a failure while building the request lands here. The state is set to CLOSED so
            // that a later connect is not blocked by a stale CONNECTING.
            Logger.d("makeRequest exception: ${ex.message}")
            connectionState.set(WebSocketClient.State.CLOSED)
            throw ex
        }
        return connectionTraceId
    }

    @Synchronized
    override fun disconnect() {
        Logger.dt(PredefinedTag.CONNECTION, "Socket disconnect()")
        // Disconnect is skipped only when the state is CLOSED; from IDLE, CONNECTING or CONNECTED
        // it goes ahead.
        if (connectionState.get() == WebSocketClient.State.CLOSED) {
            Logger.dt(PredefinedTag.CONNECTION, "++ socket is already disconnected()")
            return
        }
        // Mark this instance as explicitly disconnected so that subsequent onFailed events
        // for this instance are treated as expected (unexpectedly = false)
        isDisconnectCalled.set(true)
        // The flag is set before closing so that the close or failure callbacks this triggers
        // report unexpectedly = false.
        closeCurrentSocket()
    }

    @Throws(SendbirdException::class)
    override fun send(command: SendSBCommand) {
        // The command is encoded before the socket is checked, so its encode runs even when the
        // send then fails for lack of a socket.
        val encodedCommand: String = command.encode()
        Logger.dt(PredefinedTag.CONNECTION, "Socket send: $encodedCommand")
        val websocket = webSocket ?: throw SendbirdConnectionClosedException("Websocket null when trying to send a command $command.")
        try {
            websocket.send(encodedCommand)
        } catch (e: Exception) {
            // Errors raised by OkHttp's send are rethrown as SendbirdException with code 800110's
            // neighbour 800210, keeping the original exception as the cause.
            throw SendbirdException(e, 800210)
        }
    }

    @Throws(SendbirdException::class)
    @Suppress("DEPRECATION")
    private fun makeRequest(
        tokenOrKey: Either<Pair<String, String?>, String>,
        wsHostUrl: String
    ): Request {
        Logger.internalLog(PredefinedTag.CONNECTION, "++ wsHost : $wsHostUrl")

        // Any error from building the URL or the request is rethrown as SendbirdException with
        // code 800110, which connect turns into the CLOSED state.
        try {
            val urlParams = ConnectRequestUrlParams(
                context,
                tokenOrKey.left?.first
            )
            val urlString = urlParams.createUrl(wsHostUrl).toString()
            urlParams.logRequest(urlString)

            val request = Request.Builder().run {
                header("User-Agent", "Jand/${context.mainSdkVersion}")
                // The timestamp is taken when the request is built, just before the socket is
                // opened.
                header("Request-Sent-Timestamp", System.currentTimeMillis().toString())
                addTokenOrKey(tokenOrKey)
                url(urlString)
                build()
            }
            return request
        } catch (ex: Exception) {
            throw SendbirdException(ex, 800110)
        }
    }

    /**
     * Left carries a pair whose first value goes into the URL as the user ID and whose optional
     * second value becomes the token header. Without a token, no auth header is added. Right
     * carries a single value sent as the auth header.
     */
    private fun Request.Builder.addTokenOrKey(tokenOrKey: Either<Pair<String, String?>, String>): Request.Builder =
        when (tokenOrKey) {
            is Either.Left -> tokenOrKey.value.second?.let { header("SENDBIRD-WS-TOKEN", it) } ?: this
            is Either.Right -> header("SENDBIRD-WS-AUTH", tokenOrKey.value)
        }

    /**
     * DEBUG logs the parameter object's own string form, and only INTERNAL logs the full URL.
     */
    private fun ConnectRequestUrlParams.logRequest(originalUrl: String) {
        Logger.logOnlyMostDetailedLevel(
            PredefinedTag.CONNECTION,
            AuthInternalLogLevel.DEBUG to "Socket connect url: $this",
            AuthInternalLogLevel.INTERNAL to "Socket connect url: $originalUrl"
        )
    }

    /**
     * Appends the query to the host URL in a fixed order, starting with "/?p=Android". Values are
     * appended as they stand, with no encoding added here.
     */
    private fun ConnectRequestUrlParams.createUrl(wsHostUrl: String) = StringBuilder(wsHostUrl).run {
        append("/?p=Android")
        append("&pv=" + context.osVersion)
        append("&sv=" + context.mainSdkVersion)
        append("&ai=" + context.appId)

        appendIfNotNull(this@createUrl.appVersion) {
            "&av=$it"
        }

        append("&SB-User-Agent=" + this@createUrl.extensionUserAgent)
        append("&include_extra_data=" + this@createUrl.additionalData)

        appendIfNotNull(this@createUrl.sbSdkUserAgent) { "&SB-SDK-User-Agent=$it" }

        appendIfNotNull(this@createUrl.userId) { "&user_id=$it" }
        append("&active=" + this@createUrl.active)
        appendIfNotNull(this@createUrl.expiringSession) { "&expiring_session=$it" }
        append("&include_poll_details=1")

        appendIfNotNull(this@createUrl.useLocalCache) { "&use_local_cache=$it" }

        // Add permessage compression x-extension option.
        append("&pmce=" + context.compressionType.code)

        // Check UIKit config option
        if (this@createUrl.useUIKitConfig) {
            append("&uikit_config=1")
        }
        append("&config_ts=" + this@createUrl.configTs)
    }

    /**
     * Does nothing when there is no current socket. Otherwise it stops the pinger first so that no
     * ping goes out on a closing socket, then clears the socket and sets CLOSED.
     */
    private fun closeCurrentSocket() {
        Logger.dt(
            PredefinedTag.CONNECTION,
            ">> WebSocketClientImpl::closeCurrentSocket(). socket: $webSocket"
        )

        webSocket?.let {
            pinger.stop()
            closeSocket(it)
            webSocket = null
            connectionState.set(WebSocketClient.State.CLOSED)
        }
    }

    /**
     * Code 1000 asks for a normal close, and the cancel in finally then drops the connection at
     * once whether or not that close succeeded. Errors from close are printed, not thrown.
     */
    private fun closeSocket(currentSocket: WebSocket) {
        Logger.dev("closeSocket(webSocket: $currentSocket, webSocketId: ${currentSocket.webSocketId}")
        try {
            currentSocket.close(1000, "")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            currentSocket.cancel()
        }
        Logger.dev("closeSocket(webSocket: $currentSocket) finished.")
    }

    private fun dispatchOnOpen(webSocketId: String, dnsLookUpResult: DnsLookUpResult?) {
        dispatcher.execute {
            broadcaster.broadcast { onOpened(webSocketId, dnsLookUpResult) }
        }
    }

    private fun dispatchOnMessage(webSocketId: String, payload: String) {
        dispatcher.execute {
            broadcaster.broadcast { onMessage(webSocketId, payload) }
        }
    }

    private fun dispatchOnMessage(webSocketId: String, bytes: ByteArray) {
        dispatcher.execute {
            // A payload that gunzip cannot decode yields null and is dropped without notifying
            // listeners.
            val decompressed = bytes.gunzip() ?: return@execute
            broadcaster.broadcast { onMessage(webSocketId, decompressed) }
        }
    }

    private fun dispatchOnClosed(
        webSocketId: String,
        unexpectedly: Boolean,
        e: SendbirdException,
        code: Int
    ) {
        dispatcher.execute {
            broadcaster.broadcast { onClosed(webSocketId, unexpectedly, e, code) }
        }
    }

    private fun dispatchOnError(
        webSocketId: String,
        unexpectedly: Boolean,
        dnsLookUpResult: DnsLookUpResult?,
        e: SendbirdException
    ) {
        dispatcher.execute {
            broadcaster.broadcast { onError(webSocketId, unexpectedly, dnsLookUpResult, e) }
        }
    }

    /**
     * This also builds the pinger if no message has built it yet.
     */
    override fun startPinger() {
        pinger.start()
    }
}
