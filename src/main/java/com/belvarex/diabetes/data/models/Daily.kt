/*
 * Holds a daily glucose summary: a time-in-range percentage read from the JSON key value, a status
 * and the latest reading's date, all optional.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Daily(
    @Json(name = "value")
    val tirPercentage : Int? = null,
    val status: String? = null,
    val latestGlucose: LatestGlucose? = null
) {
    /**
     * Carries only the latest reading's date, which may be null.
     */
    @JsonClass(generateAdapter = true)
    data class LatestGlucose (
        val date: String?
    )
}
