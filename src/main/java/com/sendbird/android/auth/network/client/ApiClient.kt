/*
 * Sends API requests against a settable base URL and can cancel in-flight calls and drop pooled
 * connections.
 */
package com.sendbird.android.auth.network.client

import com.google.gson.JsonObject
import com.sendbird.android.auth.network.commands.ApiRequest

internal interface ApiClient {
    fun send(request: ApiRequest, sessionKey: String?): JsonObject
    fun evictAllConnections()
    fun cancelAllRequests()
    fun setBaseUrl(baseUrl: String)
}
