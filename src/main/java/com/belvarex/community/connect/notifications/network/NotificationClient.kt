/*
 * Gives callers notification requests by passing them to a NotificationService built from the
 * Context and Gson handed to initService, with getServiceClass reporting that interface type. Each
 * method returns the service's Single unchanged, so nothing is sent until a caller subscribes.
 */
package com.belvarex.community.connect.notifications.network

import android.content.Context
import com.google.gson.Gson
import com.belvarex.community.common.baseclasses.network.CommunityBaseClient
import com.belvarex.community.connect.notifications.model.NotificationResponse
import io.reactivex.Single

class NotificationClient(context: Context) : CommunityBaseClient(context) {

    private lateinit var notificationService: NotificationService

    override fun initService(context: Context, gson: Gson) {
        // Until this assignment runs, the lateinit field is unset and every request method throws
        // UninitializedPropertyAccessException.
        notificationService = createService(context, gson) as NotificationService
    }

    override fun getServiceClass(): Class<*> {
        return NotificationService::class.java
    }

    // -- Notifications
    fun readNotifications(): Single<Map<String, Map<String, String>>>? {
        return notificationService.readNotifications()
    }

    fun getNotifications(page: Int?, pageSize: Int?): Single<NotificationResponse>? {
        return notificationService.getNotifications(page, pageSize)
    }

    fun getGroupNotifications(page: Int?, pageSize: Int?): Single<NotificationResponse>? {
        return notificationService.getGroupNotifications(page, pageSize)
    }
}
