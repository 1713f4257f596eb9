/*
 * Declares a factory contract that builds a RequestQueue from a SendbirdAuthMain, an ApiClient and
 * a WebSocketClient.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.RequestQueue
import com.sendbird.android.auth.network.client.ApiClient
import com.sendbird.android.auth.network.ws.WebSocketClient

internal interface RequestQueueProvider {
    fun provide(
        main: SendbirdAuthMain,
        apiClient: ApiClient,
        webSocketClient: WebSocketClient
    ): RequestQueue
}
