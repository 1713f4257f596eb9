/*
 * Declares connectivity queries and listener registration, and builds two things on top of them: a
 * one-time lookup of the current state and a Flow of state changes.
 */
package com.belvarex.networkinfo

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

abstract class NetworkInfoBase {
    abstract fun getActiveNetwork(): Network?

    interface ConnectivityCallback {
        fun onConnectivityChanged(connectivityState: ConnectivityState)
    }

    abstract fun registerConnectivityCallback(callback: ConnectivityCallback)

    abstract fun unregisterConnectivityCallback(callback: ConnectivityCallback)

    fun getConnectivityState(): ConnectivityState {
        return getActiveNetwork()?.getConnectivityState() ?: ConnectivityState.NO_INTERNET
    }

    /**
     * Registers the listener before sending the current state, so a change between the two steps
     * is not lost. distinctUntilChanged drops a callback value that equals the one just sent. The
     * listener is unregistered when collection stops.
     */
    fun getConnectivityFlow(): Flow<ConnectivityState> = callbackFlow {
        val callback = object : ConnectivityCallback {
            override fun onConnectivityChanged(connectivityState: ConnectivityState) {
                // Blocks the notifying thread while the channel buffer is full.
                trySendBlocking(connectivityState)
            }
        }
        registerConnectivityCallback(callback)
        send(getConnectivityState())
        awaitClose { unregisterConnectivityCallback(callback) }
    }.distinctUntilChanged()
}
