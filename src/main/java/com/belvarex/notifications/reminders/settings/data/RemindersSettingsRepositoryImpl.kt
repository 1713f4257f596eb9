/*
 * Implements the repository by passing each call straight to NotificationReminderService, with no
 * caching, mapping or threading of its own; only creation builds a request object first.
 */
package com.belvarex.notifications.reminders.settings.data

import com.belvarex.notifications.reminders.common.NotificationReminderModel
import com.belvarex.notifications.reminders.service.NotificationReminderRequest
import com.belvarex.notifications.reminders.service.NotificationReminderService
import io.reactivex.Completable
import io.reactivex.Single

class RemindersSettingsRepositoryImpl(
    private val reminderService: NotificationReminderService
) : RemindersSettingsRepository {

    override fun getReminders(): Single<NotificationReminderModel> {
        return reminderService.getReminders()
    }

    override fun createReminder(
        notificationType: String,
        time: String,
        recurring: Boolean
    ): Single<NotificationReminderModel> {
        // The arguments are passed by position, so their order must match
        // NotificationReminderRequest's constructor or the values would be swapped.
        val reminderRequest = NotificationReminderRequest(
            notificationType,
            time,
            recurring
        )
        return reminderService.createReminder(reminderRequest)
    }

    /**
     * Returns the service's Completable as is, so errors reach the caller unchanged.
     */
    override fun deleteReminder(scheduleId: String): Completable {
        return reminderService.deleteReminder(scheduleId)
    }
}
