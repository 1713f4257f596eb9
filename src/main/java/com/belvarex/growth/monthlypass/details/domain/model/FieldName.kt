/*
 * Maps the JSON field names "optinStudio" and "hasMenopause" to constants; UNKNOWN has no custom
 * JSON name.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class FieldName {
    @Json(name = "optinStudio")
    OPT_IN_STUDIO,
    @Json(name = "hasMenopause")
    HAS_MENOPAUSE,
    UNKNOWN
}
