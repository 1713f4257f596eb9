/*
 * Marks a successful refresh; firstRefresh alone decides equality, and hashCode maps true to 1 and
 * false to 0 to match it.
 */
package com.sendbird.android.auth.network.session

internal class SessionRefreshed(val firstRefresh: Boolean) : SessionRefreshResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionRefreshed) return false

        if (firstRefresh != other.firstRefresh) return false

        return true
    }

    override fun hashCode(): Int {
        return if (firstRefresh) 1 else 0
    }

    override fun toString(): String {
        return "SessionRefreshed(firstRefresh=$firstRefresh)"
    }
}
