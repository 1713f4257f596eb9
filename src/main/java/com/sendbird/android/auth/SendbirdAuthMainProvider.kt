/*
 * Builds a SendbirdAuthMain from init params and an application state handler. It creates a
 * NetworkReceiver over the system ConnectivityManager and hands over three provider hooks. The
 * hooks are passed through here and not invoked. Each default hook delegates to a create extension
 * on the SendbirdAuthMain it receives.
 */
package com.sendbird.android.auth

import android.content.Context
import android.net.ConnectivityManager
import com.sendbird.android.auth.network.RequestQueue
import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.ws.WebSocketClient
import com.sendbird.android.auth.stat.StatCollectorManager
import com.sendbird.android.auth.util.createApiClient
import com.sendbird.android.auth.util.createRequestQueue
import com.sendbird.android.auth.util.createWebSocketClient

/**
 * Default arguments let a caller replace any one provider while keeping the top-level defaults for
 * the rest.
 */
internal data class SendbirdAuthMainProvider(
    private val webSocketClientProvider: WebSocketClientProvider = defaultWebSocketClientProvider,
    private val requestQueueProvider: RequestQueueProvider = defaultRequestQueueProvider,
    private val apiClientProvider: ApiClientProvider = defaultApiClientProvider,
) {
    fun provideSendbirdAuthMain(params: SendbirdAuthInitParams, applicationStateHandler: ApplicationStateHandler): SendbirdAuthMain {
        // The cast assumes the context in the params returns a ConnectivityManager for this
        // service name.
        val connectivityManager = params.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkReceiver = NetworkReceiver(connectivityManager)
        return SendbirdAuthMain(
            params = params,
            applicationStateHandler = applicationStateHandler,
            networkReceiver = networkReceiver,
            requestQueueProvider = requestQueueProvider,
            apiClientProvider = apiClientProvider,
            webSocketClientProvider = webSocketClientProvider,
        )
    }
}

/**
 * The default hook hands WebSocket client construction back to the SendbirdAuthMain passed in.
 */
internal val defaultWebSocketClientProvider: WebSocketClientProvider = WebSocketClientProvider { main: SendbirdAuthMain ->
    main.createWebSocketClient()
}

/**
 * The request queue is built from an ApiClient and a WebSocketClient that already exist, so both
 * must be created before this hook runs.
 */
internal val defaultRequestQueueProvider: RequestQueueProvider = RequestQueueProvider { main: SendbirdAuthMain, apiClient: ApiClient, webSocketClient: WebSocketClient ->
    main.createRequestQueue(apiClient, webSocketClient)
}

/**
 * Passes the base URL and stat collector through to the extension unchanged.
 */
internal val defaultApiClientProvider: ApiClientProvider = ApiClientProvider { main: SendbirdAuthMain, baseUrl: String, statCollectorManager: StatCollectorManager ->
    main.createApiClient(baseUrl, statCollectorManager)
}
