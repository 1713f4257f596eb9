/*
 * Maps the video settings JSON, where either snake_case field may be missing or null and becomes a
 * null Long.
 */
package com.belvarex.community.common.settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoSettings(
        @Json(name = "max_duration") val maxDuration: Long?,
        @Json(name = "status_ping_interval") val pingInterval: Long?)
