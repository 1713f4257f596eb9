/*
 * Serializes enabled under the JSON name "oneTouchOptin"; ssid defaults to "ww-android" when not
 * given.
 */
package com.belvarex.notifications.api.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsOptInAll(
        @Json(name = "oneTouchOptin") val enabled: Boolean,
        val ssid: String = "ww-android"
)
