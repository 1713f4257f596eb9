/*
 * Declares the Retrofit endpoints for notifications: marking them read, reading and clearing the
 * badge count, and fetching paged lists, each returned as a Single.
 */
package com.belvarex.community.connect.notifications.network

import com.belvarex.community.connect.notifications.model.BadgeCount
import com.belvarex.community.connect.notifications.model.NotificationResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface NotificationService {

    @POST("/api/v1/notifications/read")
    fun readNotifications(): Single<Map<String, Map<String, String>>>

    @GET("/api/v1/notifications/badge_count")
    fun getBadgeCount(): Single<BadgeCount>

    @PUT("/api/v1/notifications/clear_badge")
    fun clearBadgeCount(): Single<ResponseBody>

    /**
     * Retrofit leaves a null page or count out of the query string, so passing null drops that
     * parameter while the fixed icl flag is always sent.
     */
    @GET("/api/v1/notifications?icl=1")
    fun getNotifications(@Query("page") page: Int?, @Query("count") count: Int?): Single<NotificationResponse>

    /**
     * Same paging parameters as getNotifications, but on the v2 path with a second fixed flag.
     */
    @GET("/api/v2/notifications?icl=1&wcn=1")
    fun getGroupNotifications(@Query("page") page: Int?, @Query("count") count: Int?): Single<NotificationResponse>
}
