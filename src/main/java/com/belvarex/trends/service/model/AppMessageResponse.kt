/*
 * Moshi model holding one message key, empty when the JSON omits it.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppMessageResponse(
    @field:Json(name = "key")
    val key: String = ""

)
