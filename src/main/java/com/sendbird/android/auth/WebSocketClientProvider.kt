/*
 * Single-method hook that builds a WebSocketClient from a given SendbirdAuthMain, so a lambda can
 * implement it.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.ws.WebSocketClient

internal fun interface WebSocketClientProvider {
    fun provide(main: SendbirdAuthMain): WebSocketClient
}
