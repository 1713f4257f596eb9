/*
 * Pages notifications through NotificationsRepository with a fixed size of 20 and a page counter
 * kept in this instance. It also forwards user and video-setting lookups to CommunityUserManager
 * and SettingClient. refreshNotifications returns to page 1, loadMoreNotifications asks for the
 * next page, and loadNotifications refetches whatever page is current.
 */
package com.belvarex.community.connect.notifications.domain

import com.belvarex.community.common.settings.model.VideoSettings
import com.belvarex.community.common.settings.network.SettingClient
import com.belvarex.community.connect.notifications.data.NotificationsRepository
import com.belvarex.community.connect.notifications.model.NotificationResponse
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.community.user.model.CommunityUser
import okhttp3.ResponseBody

class NotificationsUsecaseImpl(private val repository: NotificationsRepository,
                               private val communityUserManager: CommunityUserManager,
                               private val settingClient: SettingClient) : NotificationsUsecase {

    private val pageStart = 1
    private val pageSize = 20
    /**
     * Holds the last page requested. It starts at 1, only loadMoreNotifications raises it, and
     * only refreshNotifications lowers it.
     */
    private var page = pageStart

    /**
     * Leaves the counter untouched. After two loadMoreNotifications calls from page 1, this
     * fetches page 3 again, not page 1.
     */
    override suspend fun loadNotifications(): NotificationResponse {
        return repository.loadNotifications(page, pageSize)
    }

    override suspend fun refreshNotifications(): NotificationResponse {
        // The reset happens before the request, so the counter is back at 1 even if the request
        // throws.
        page = pageStart
        return repository.loadNotifications(page, pageSize)

    }

    override suspend fun clearBadgeCount(): ResponseBody {
        return repository.clearBadgeCount()
    }

    override suspend fun loadMoreNotifications(): NotificationResponse {
        // The page is incremented only after the request succeeds, so a failed call retries the
        // same page next time. Example: page 1, two calls make page 3.
        val response = repository.loadNotifications(page + 1, pageSize)
        page++
        return response
    }

    override suspend fun markNotificationRead() {
        repository.readNotifications()
    }

    override suspend fun loadUser(): CommunityUser {
        return communityUserManager.getRemoteCommunityUser()
    }

    override suspend fun getVideoSettings(): VideoSettings {
        return settingClient.getVideoSettings()
    }
}
