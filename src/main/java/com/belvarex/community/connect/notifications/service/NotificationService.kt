/*
 * Declares Retrofit notification endpoints: the badge count comes back as an RxJava Single, while
 * the read, clear and paging calls are suspend functions that must run in a coroutine.
 */
package com.belvarex.community.connect.notifications.service

import com.belvarex.community.connect.notifications.model.BadgeCount
import com.belvarex.community.connect.notifications.model.NotificationResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface NotificationService {
    @GET("/api/v1/notifications/badge_count")
    fun getBadgeCount(): Single<BadgeCount>

    @POST("/api/v1/notifications/read")
    suspend fun readNotifications()

    @PUT("/api/v1/notifications/clear_badge")
    suspend fun clearBadgeCount(): ResponseBody

    /**
     * Retrofit drops a query parameter whose value is null, so a null page or count sends only the
     * fixed query string.
     */
    @GET("/api/v2/notifications?icl=1&wcn=1")
    suspend fun getGroupNotifications(
        @Query("page") page: Int?,
        @Query("count") count: Int?
    ): NotificationResponse

}
