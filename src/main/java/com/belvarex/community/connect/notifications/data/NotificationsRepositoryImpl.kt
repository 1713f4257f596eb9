/*
 * Passes each call straight to NotificationService without caching or mapping. Page and pageSize,
 * nulls included, reach getGroupNotifications unchanged, and any service failure propagates to the
 * caller.
 */
package com.belvarex.community.connect.notifications.data

import com.belvarex.community.connect.notifications.model.NotificationResponse
import com.belvarex.community.connect.notifications.service.NotificationService
import okhttp3.ResponseBody

class NotificationsRepositoryImpl(
        private val notificationService: NotificationService
) : NotificationsRepository {
    override suspend fun loadNotifications(page: Int?, pageSize: Int?): NotificationResponse {
        return notificationService.getGroupNotifications(page, pageSize)
    }

    override suspend fun clearBadgeCount(): ResponseBody {
        return notificationService.clearBadgeCount()
    }

    override suspend fun readNotifications() {
        notificationService.readNotifications()
    }
}
