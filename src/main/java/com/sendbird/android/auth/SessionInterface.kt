/*
 * Declares the session contract: a key that may be absent, and an asynchronous refresh triggered
 * with an error code.
 */
package com.sendbird.android.auth

import com.sendbird.android.auth.network.session.SessionRefreshResult
import java.util.concurrent.Future

internal interface SessionInterface {
    val sessionKey: String?

    fun refreshSession(errorCode: Int): Future<SessionRefreshResult>

    /**
     * False for both null and empty keys.
     */
    val hasSessionKey: Boolean
        get() = !sessionKey.isNullOrEmpty()
}
