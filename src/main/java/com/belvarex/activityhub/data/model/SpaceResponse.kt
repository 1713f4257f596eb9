/*
 * Top-level response body that wraps the spaces payload under a required data field.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpaceResponse(
    val data: SpacesData
)
