/*
 * Holds two flags, with shouldCallReconnectEvent defaulting to true.
 */
package com.sendbird.android.auth.network.connection.state.data

internal data class ReconnectBypass(
    val lazyCallNotAllowed: Boolean,
    val shouldCallReconnectEvent: Boolean = true
)
