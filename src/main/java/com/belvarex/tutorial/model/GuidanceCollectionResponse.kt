/*
 * Moshi-mapped response holding a nullable status and a list of guidance collections.
 */
package com.belvarex.tutorial.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuidanceCollectionResponse(
    val status: String?,
    val collections: List<GuidanceCollection>,
)
