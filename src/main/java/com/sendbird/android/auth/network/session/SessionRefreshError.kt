/*
 * Carries the exception from a failed session refresh; equality and hash depend only on that
 * error, so two results holding equal errors compare equal.
 */
package com.sendbird.android.auth.network.session

import com.sendbird.android.exception.SendbirdException

internal class SessionRefreshError(val error: SendbirdException) : SessionRefreshResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRefreshError) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "SessionRefreshError(error=$error)"
    }
}
