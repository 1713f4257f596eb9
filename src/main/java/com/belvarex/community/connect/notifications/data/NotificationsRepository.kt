/*
 * Declares the notification data calls: paged loading with nullable page and size, badge clearing
 * that returns the raw response body, and marking notifications read.
 */
package com.belvarex.community.connect.notifications.data

import com.belvarex.community.connect.notifications.model.NotificationResponse
import okhttp3.ResponseBody

interface NotificationsRepository {
    suspend fun loadNotifications(page: Int?, pageSize: Int?): NotificationResponse

    suspend fun clearBadgeCount(): ResponseBody

    suspend fun readNotifications()
}
