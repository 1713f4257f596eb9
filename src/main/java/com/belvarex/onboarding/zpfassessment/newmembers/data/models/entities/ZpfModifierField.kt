/*
 * Names the min and max modifier fields, read and written by Moshi as the strings min and max.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ZpfModifierField {
    @Json(name = "min")
    MIN,

    @Json(name = "max")
    MAX
}
