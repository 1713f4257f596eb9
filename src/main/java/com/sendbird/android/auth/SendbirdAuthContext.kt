/*
 * Holds the shared runtime state of the auth SDK: app identity, connectivity, current user,
 * WebSocket status, request queue, options and user-agent data. Connectivity reads and writes pass
 * straight through to the injected networkReceiver rather than being cached here. Most other state
 * is in public vars that other code assigns after construction, and requestQueue must be set
 * before its first read.
 */
package com.sendbird.android.auth

import android.content.Context
import android.os.Build
import com.sendbird.android.auth.handler.AuthConnectionHandler
import com.sendbird.android.auth.internal.Broadcaster
import com.sendbird.android.auth.internal.ExtensionFrom
import com.sendbird.android.auth.network.CompressionType
import com.sendbird.android.auth.network.RequestQueue
import com.sendbird.android.auth.network.connection.ConnectionConfig
import com.sendbird.android.auth.sb.SbSdkUserAgent
import com.sendbird.android.auth.user.AuthUser
import com.sendbird.android.internal.sb.SendbirdSdkInfo
import java.util.concurrent.ConcurrentHashMap

internal class SendbirdAuthContext(
    val applicationContext: Context,
    val appId: String,
    appVersion: String?,
    val useLocalCache: Boolean,
    val useDnsFallback: Boolean,
    private val networkReceiver: NetworkReceiver,
    var isActive: Boolean,
    mainSdkInfo: SendbirdSdkInfo,
    val connectionHandlerBroadcaster: Broadcaster<AuthConnectionHandler>
) {
    /**
     * Read-only from outside; after construction it changes only through update().
     */
    var appVersion: String? = appVersion
        private set

    val mainSdkVersion get() = sbSdkUserAgent.mainSdkInfo.version

    // Rebuilt on every access so newly registered extensions are included.
    val extensionUserAgent: String
        get() = StringBuilder("Android").apply {
            // Core segment always comes first, then one slash-separated segment per registered
            // extension, in the map's iteration order.
            append("/").append(ExtensionFrom.Core.getValue(authSdkVersion))
            extensionUserAgents.forEach { (from, value) -> append("/").append(from.getValue(value)) }
        }.toString()

    /**
     * An unknown (null) connection state is reported as disconnected.
     */
    val isNetworkConnected: Boolean get() = networkReceiver.isConnected ?: false
    fun setNetworkConnected(value: Boolean) {
        networkReceiver.isConnected = value
    }

    val mockAPIFailure: Boolean = false
    val mockAPIFailureEndpoint: String? = null

    var currentUser: AuthUser? = null
    /**
     * Logged out exactly when no user is set; there is no separate flag to keep in sync.
     */
    val isLoggedOut: Boolean get() = currentUser == null

    var isWebSocketConnected = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var requestQueue: RequestQueue
    var useSessionExpiration = false

    private val authSdkVersion: String = "1.0.3"
    val osVersion: String = Build.VERSION.SDK_INT.toString()
    val sbSdkUserAgent = SbSdkUserAgent(mainSdkInfo)
    val extensionUserAgents: Map<ExtensionFrom, String> by lazy { ConcurrentHashMap<ExtensionFrom, String>() }

    var appInfo: AuthAppInfo? = null

    var eKey: String = ""

    var changelogBaseTs = Long.MAX_VALUE

    var connectionConfig = ConnectionConfig()
    val isNetworkAwarenessReconnection = true
    val authOptions = AuthOptions()
    internal val compressionType = CompressionType.GZIP

    fun update(appVersion: String?) {
        this.appVersion = appVersion
    }
}
