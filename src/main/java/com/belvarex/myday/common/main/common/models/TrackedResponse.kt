/*
 * Holds a parsed JSON object with optional streak and credit members; each property is null when
 * its key is missing or null.
 */
package com.belvarex.myday.common.main.common.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.rewards.common.service.model.Credit
import com.belvarex.rewards.common.service.model.Streak

@JsonClass(generateAdapter = true)
data class TrackedResponse(
    @Json(name = "streak")
    val streak: Streak?,
    @Json(name = "credit")
    val credit: Credit?
)
