package com.sendbird.android.auth

import com.sendbird.android.auth.internal.utils.Seconds

/**
 * Allows to configure timeout value for SendbirdAuth operations.
 */
class AuthOptions {
    /**
     * A time out of usually connection.
     */
    val connectionTimeout = Seconds(10)

    /**
     * A timeout value to await of response typically to APIs over WebSocket.
     */
    val wsResponseTimeoutSec = Seconds(30)

    /**
     * A timeout for refreshing the session token.
     */
    val sessionTokenRefreshTimeoutSec = Seconds(60)
}
