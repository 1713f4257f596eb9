/*
 * Callbacks that a WebSocketClient publishes to its subscribers, each tagged with the webSocketId
 * of the socket that raised it, so events from different sockets can be told apart.
 */
package com.sendbird.android.auth.network.ws

import com.sendbird.android.auth.network.DnsLookUpResult
import com.sendbird.android.exception.SendbirdException

internal interface WebSocketClientEventListener {

    fun onOpened(
        webSocketId: String,
        dnsLookUpResult: DnsLookUpResult?
    )

    fun onMessage(
        webSocketId: String,
        payload: String
    )

    fun onClosed(
        webSocketId: String,
        unexpectedly: Boolean,
        e: SendbirdException,
        code: Int
    )

    fun onError(
        webSocketId: String,
        unexpectedly: Boolean,
        dnsLookUpResult: DnsLookUpResult?,
        e: SendbirdException
    )
}
