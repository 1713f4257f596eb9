/*
 * Retrofit interface for the reminder endpoints. It fetches reminders as a Single and replaces a
 * reminder's time by schedule id with a PUT carrying EditReminderRequest. It also declares two
 * deprecated calls for create and delete. Each call runs when the returned RxJava Single or
 * Completable is subscribed.
 */
package com.belvarex.notifications.reminders.service

import com.belvarex.notifications.reminders.common.NotificationReminderModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NotificationReminderService {

    @GET("/api/reminders")
    fun getReminders(): Single<NotificationReminderModel>

    /**
     * scheduleId fills the {schedule_id} path segment. The Completable reports only success or
     * failure, and no response body is read.
     */
    @PUT("/api/reminders/{schedule_id}")
    fun updateReminder(@Path("schedule_id") scheduleId: String,
                       @Body time: EditReminderRequest): Completable

    @Deprecated("not implemented on backend. Use `registerReminder()` to create and update reminder")
    @POST("/api/reminders")
    fun createReminder(
            @Body notificationReminderRequest: NotificationReminderRequest
    ): Single<NotificationReminderModel>

    @Deprecated("not implemented on backend. Use `registerReminder()` to create and update reminder")
    @DELETE("/api/reminders/{schedule_id}")
    fun deleteReminder(@Path("schedule_id") scheduleId: String): Completable
}
