/*
 * Lists the size categories an Image's imageType can take, each mapped to JSON by its @Json name.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ImageType {
    @Json(name = "")
    UNSPECIFIED,

    @Json(name = "SMALL")
    SMALL,

    @Json(name = "MEDIUM")
    MEDIUM,

    @Json(name = "LARGE")
    LARGE

}
