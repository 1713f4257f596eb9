/*
 * Describes an HTTP request with defaults: current user and session key required, waits until
 * connected, auto-refreshes the session, no extra headers, DEFAULT OkHttpType, logging on.
 * Implementors override only what differs.
 */
package com.sendbird.android.auth.network.commands

import com.sendbird.android.auth.network.client.OkHttpType

internal interface ApiRequest {

    val url: String

    fun isCurrentUserRequired(): Boolean = true
    fun getCurrentUserId(): String? = null

    fun isSessionKeyRequired(): Boolean = true

    val waitUntilConnected: Boolean
        get() = true

    val autoRefreshSession: Boolean
        get() = true

    fun getCustomHeader(): Map<String, String> = emptyMap()
    fun getOkHttpType(): OkHttpType = OkHttpType.DEFAULT
    val logEnabled: Boolean
        get() = true
}
