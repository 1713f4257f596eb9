package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonClass

/**
 * A post's processing status as the community server reports it ("status").
 */
@JsonClass(generateAdapter = true)
data class Status(
    val status: String
)
