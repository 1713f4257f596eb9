package com.belvarex.explore.data.dto.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionSlot(
    @Json(name = "type") val type: String,
    @Json(name = "text") val text: String,
    @Json(name = "action") val action: Action,
    @Json(name = "buttonType") val buttonType: String
)
