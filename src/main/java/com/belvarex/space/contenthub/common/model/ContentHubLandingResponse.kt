/*
 * The top-level landing response: required data and an optional request id.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentHubLandingResponse(
        val data: ContentHubLandingData,
        val requestId: String?
)
