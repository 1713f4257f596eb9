/*
 * Adapts a public ConnectionHandler to the auth layer's AuthConnectionHandler: the returned object
 * keeps no state and only relays the connect, disconnect and three reconnect events. Each event is
 * passed on with its arguments unchanged.
 */
package com.sendbird.android.handler

import com.sendbird.android.auth.handler.AuthConnectionHandler
import com.sendbird.android.internal.utils.runOnThreadOption

/**
 * Wraps this [ConnectionHandler] into an [AuthConnectionHandler] that forwards each event
 * to it through [runOnThreadOption].
 */
public fun ConnectionHandler.toAuthConnectionHandler(): AuthConnectionHandler = object : AuthConnectionHandler() {
    override fun onConnected(userId: String) {
        // this@toAuthConnectionHandler names the wrapped ConnectionHandler; a plain this would
        // name the anonymous AuthConnectionHandler itself.
        runOnThreadOption(this@toAuthConnectionHandler) { it.onConnected(userId) }
    }

    override fun onDisconnected(userId: String) {
        runOnThreadOption(this@toAuthConnectionHandler) { it.onDisconnected(userId) }
    }

    override fun onReconnectStarted() {
        runOnThreadOption(this@toAuthConnectionHandler) { it.onReconnectStarted() }
    }

    override fun onReconnectSucceeded() {
        runOnThreadOption(this@toAuthConnectionHandler) { it.onReconnectSucceeded() }
    }

    override fun onReconnectFailed() {
        runOnThreadOption(this@toAuthConnectionHandler) { it.onReconnectFailed() }
    }
}
