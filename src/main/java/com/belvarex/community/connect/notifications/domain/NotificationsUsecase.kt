/*
 * Defines the notification screen's operations: first load, refresh and load-more paging, badge
 * clearing, marking read, and fetching the community user and video settings. No call takes page
 * arguments, so paging state lives in the implementation.
 */
package com.belvarex.community.connect.notifications.domain

import com.belvarex.community.common.settings.model.VideoSettings
import com.belvarex.community.connect.notifications.model.NotificationResponse
import com.belvarex.community.user.model.CommunityUser
import okhttp3.ResponseBody

interface NotificationsUsecase {
    suspend fun loadNotifications(): NotificationResponse

    suspend fun refreshNotifications(): NotificationResponse

    suspend fun clearBadgeCount(): ResponseBody

    suspend fun loadMoreNotifications(): NotificationResponse

    suspend fun markNotificationRead()

    suspend fun loadUser(): CommunityUser

    suspend fun getVideoSettings(): VideoSettings
}
