/*
 * Holds a list of replies parsed by Gson together with a summary carrying a count. Equality,
 * hashing and toString cover both fields, and Summary does the same for its count and params.
 */
package com.belvarex.community.connect.replies.model

import com.google.gson.annotations.SerializedName

class ReplyResponse {
    /**
     * Gson accepts either a comments or a replies key when reading, and writes the key as
     * comments.
     */
    @SerializedName(value = "comments", alternate = ["replies"])
    var replies: List<Reply>? = null
        private set

    var summary: Summary? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplyResponse) return false

        if (replies != other.replies) return false
        if (summary != other.summary) return false

        return true
    }

    override fun hashCode(): Int {
        var result = replies?.hashCode() ?: 0
        result = 31 * result + (summary?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReplyResponse(replies=$replies, summary=$summary)"
    }

    class Summary {
        /**
         * Stays 0 when the JSON carries no count.
         */
        var count: Int = 0
            private set
        private var params: Params? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Summary) return false

            if (count != other.count) return false
            if (params != other.params) return false

            return true
        }

        override fun hashCode(): Int {
            var result = count
            result = 31 * result + (params?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Summary(count=$count, params=$params)"
        }

        class Params {

        }
    }
}
