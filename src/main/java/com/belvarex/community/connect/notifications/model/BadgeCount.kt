package com.belvarex.community.connect.notifications.model

import com.squareup.moshi.Json

/**
 * The member's unread notifications, as the badge shows them.
 */
data class BadgeCount(
    @Json(name = "unread_notifications") val unreadNotifications: Int = 0
)
