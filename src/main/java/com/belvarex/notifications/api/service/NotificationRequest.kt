/*
 * Moshi model pairing a nullable preference list with an ssid that defaults to "ww-android" when
 * not given.
 */
package com.belvarex.notifications.api.service

import com.squareup.moshi.JsonClass
import com.belvarex.notifications.api.service.model.NotificationPreference

@JsonClass(generateAdapter = true)
data class NotificationRequest(
        val preferences: List<NotificationPreference>?,
        val ssid: String = "ww-android"
)
