/*
 * Top-level response holding the list of secondary spaces and an optional request id.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentHubSecondaryResponse(
        val data: List<ContentHubSecondarySpace>,
        val requestId: String?)
