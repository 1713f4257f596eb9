/*
 * Declares Retrofit suspend endpoints that read, partially update and fully replace a member's
 * push-channel notification preferences. Each one takes the member's uuid in the path and returns
 * a NotificationResponse.
 */
package com.belvarex.notifications.api.service

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationsService {
  @GET("preferences/v3/member/{uuid}?channel=push")
  suspend fun getNotificationPreferences(
    @Path("uuid") uuid: String
  ): NotificationResponse

  @PATCH("preferences/v3/member/{uuid}?channel=push")
  suspend fun updateNotificationPreferencesPatch(
    @Path("uuid") uuid: String,
    @Body request: NotificationRequest
  ): NotificationResponse

  @PUT("preferences/v3/member/{uuid}?channel=push")
  suspend fun optInAllNotifications(
    @Path("uuid") uuid: String,
    @Body optInAll: NotificationsOptInAll
  ): NotificationResponse
}
