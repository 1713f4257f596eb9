/*
 * Top-level response body, holding an optional settings object under "settings".
 */
package com.belvarex.activity.settingsbds.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse(@Json(name = "settings") val settings: Settings?)
