package com.belvarex.community.connect.notifications.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The member's unread notifications, as the badge shows them.
 */
@JsonClass(generateAdapter = true)
data class BadgeCount(
    @Json(name = "unread_notifications") val unreadNotifications: Int = 0
)
