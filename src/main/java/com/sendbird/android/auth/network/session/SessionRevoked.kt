package com.sendbird.android.auth.network.session

import com.sendbird.android.exception.SendbirdException

/**
 * User has been deactivated or invalid token has been passed on.
 * @property[error] [SendbirdException] with the error code.
 */
public class SessionRevoked internal constructor(
    public val error: SendbirdException,
) : SessionRefreshResult() {

    /**
     * Hash and equality use only the wrapped error, so two results with equal errors compare
     * equal.
     */
    override fun hashCode(): Int = error.hashCode()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRevoked) return false
        if (error != other.error) return false
        return true
    }

    override fun toString(): String = "SessionRevoked(error=$error)"
}
