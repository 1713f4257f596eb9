package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonClass

/**
 * The community server's answer to a report ("meta").
 */
@JsonClass(generateAdapter = true)
data class ReportResponse(
    val meta: Meta
)
