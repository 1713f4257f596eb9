/*
 * Two tracking values, serialized under the JSON names "Track" and "No Track".
 */
package com.belvarex.tracking.analytics.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TrackType {
    @Json(name = "Track")
    TRACK,
    @Json(name = "No Track")
    NO_TRACK,
}
