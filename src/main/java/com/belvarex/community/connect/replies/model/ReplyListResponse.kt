/*
 * Models a reply list response in which the list may arrive under either a "replies" or a
 * "comments" key, next to a required summary holding a count and paging params.
 */
package com.belvarex.community.connect.replies.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.community.post.data.model.Reply

@JsonClass(generateAdapter = true)
data class ReplyListResponse(
    @Json(name = "replies") val _replies: List<Reply>?,
    @Json(name = "comments") val _comments: List<Reply>?,
    val summary: Summary
) {
    /**
     * Uses "replies" when it is non-null, falls back to "comments", and gives an empty list when
     * both are null or absent.
     */
    val replies get() = _replies ?: _comments ?: emptyList()

    @JsonClass(generateAdapter = true)
    data class Summary(
        val count: Int,
        val params: Params
    ) {
        @JsonClass(generateAdapter = true)
        data class Params(val limit: Int?, var offset: Int? = null, var page: Int? = null)
    }
}
