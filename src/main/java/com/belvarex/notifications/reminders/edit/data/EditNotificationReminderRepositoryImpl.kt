/*
 * Implements the repository contract on top of NotificationReminderService by packing arguments
 * into request objects and returning the service's streams unchanged. Any error, threading or
 * retry behaviour therefore comes from the service. The class keeps no state of its own beyond the
 * service reference, so calls can be made in any order.
 */
package com.belvarex.notifications.reminders.edit.data

import com.belvarex.notifications.reminders.common.NotificationReminderModel
import com.belvarex.notifications.reminders.service.EditReminderRequest
import com.belvarex.notifications.reminders.service.NotificationReminderRequest
import com.belvarex.notifications.reminders.service.NotificationReminderService

import io.reactivex.Completable
import io.reactivex.Single

internal class EditNotificationReminderRepositoryImpl(
    private val reminderService: NotificationReminderService
) : EditNotificationReminderRepository {

    override fun createReminder(
        notificationType: String,
        time: String,
        recurring: Boolean
    ): Single<NotificationReminderModel> {
        val request = NotificationReminderRequest(
            notificationType = notificationType,
            time = time,
            recurring = recurring
        )
        // The service's reply is returned directly as the model, with no mapping or conversion in
        // this layer.
        return reminderService.createReminder(request)
    }

    override fun updateReminder(scheduleId: String, time: String): Completable {
        // scheduleId goes to the service as a separate argument, so the request body carries only
        // the new time.
        val request = EditReminderRequest(time = time)
        return reminderService.updateReminder(scheduleId, request)
    }

    override fun deleteReminder(scheduleId: String): Completable {
        return reminderService.deleteReminder(scheduleId)
    }
}
