/*
 * Maps the JSON values "clinic" and "health" to CLINIC and HEALTH; UNKNOWN keeps its own constant
 * name.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FieldFeature {
    @Json(name = "clinic")
    CLINIC,
    @Json(name = "health")
    HEALTH,
    UNKNOWN
}
