/*
 * Supplies the unread notification count. When network updates are enabled it fetches the count
 * from the notification service and caches it in CommunitySingleton. Otherwise it returns the
 * cached value without a request.
 */
package com.belvarex.mobile.main.data

import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.notifications.service.NotificationService
import io.reactivex.Single

class NotificationsRepositoryImpl(
    private val notificationsService: NotificationService
) : NotificationsRepository {

    override fun getNotificationsCount(): Single<Int> {
        return if (CommunitySingleton.isUpdateFromNetwork) {
            val onSuccess = CommunitySingleton
            // The cache is written only on success, so a failed request leaves the previously
            // cached count in place.
            return notificationsService.getBadgeCount()
            .map { badgeCount -> badgeCount.unreadNotifications }
            .doOnSuccess { onSuccess.unreadBadgeCount = it }
        } else {
            Single.just(CommunitySingleton.unreadBadgeCount)
        }
    }
}
