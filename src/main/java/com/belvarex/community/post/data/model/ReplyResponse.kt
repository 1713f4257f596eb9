package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonClass

/**
 * This object is used by Moshi to convert JSON to and from objects
 */
@JsonClass(generateAdapter = true)
data class ReplyResponse(val comment: Reply) {
    /**
     * Equality and hash defer to Reply, so two responses match whenever their comments share a
     * uuid or content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReplyResponse) return false

        if (comment != other.comment) return false

        return true
    }

    override fun hashCode(): Int {
        return comment.hashCode()
    }
}
