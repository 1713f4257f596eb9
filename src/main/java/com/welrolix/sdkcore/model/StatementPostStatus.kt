/*
 * Pairs a post status code, which defaults to -1, with a synced-clock timestamp; equality and
 * hashing use both fields.
 */
package com.welrolix.sdkcore.model

import com.welrolix.sdkcore.utils.SystemUtil

class StatementPostStatus(private val status: Int = -1, private val timestamp: Long = SystemUtil.syncedCurrentTimeMillis()) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is StatementPostStatus) {
            return this.status == other.status && this.timestamp == other.timestamp
        }
        return false
    }

    override fun hashCode(): Int {
        // For example, status 2 and timestamp 5 give 31 * 2 + 5 = 67.
        return 31 * status.hashCode() + timestamp.hashCode()
    }

    override fun toString(): String {
        return "StatementPostStatus(status=$status, timestamp=$timestamp)"
    }


}
