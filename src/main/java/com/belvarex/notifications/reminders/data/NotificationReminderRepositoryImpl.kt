/*
 * Turns the reminder arguments into a request object and hands it to the network service, so the
 * service's Single reaches callers unchanged.
 */
package com.belvarex.notifications.reminders.data

import com.belvarex.notifications.reminders.common.NotificationReminderModel
import com.belvarex.notifications.reminders.service.NotificationReminderRequest
import com.belvarex.notifications.reminders.service.NotificationReminderService
import io.reactivex.Single

class NotificationReminderRepositoryImpl(private val reminderService: NotificationReminderService) : NotificationReminderRepository {
    override fun createReminder(
        notificationType: String,
        time: String,
        recurring: Boolean
    ): Single<NotificationReminderModel> {
        // The arguments are passed by position in type, time, recurring order, so the request's
        // constructor must keep that order.
        val request = NotificationReminderRequest(notificationType, time, recurring)
        return reminderService.createReminder(request)
    }

}
