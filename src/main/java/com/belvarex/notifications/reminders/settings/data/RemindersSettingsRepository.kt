/*
 * Declares the reactive data contract for reminder settings: fetch the reminder model, create one
 * from type, time and recurrence, and delete by schedule id.
 */
package com.belvarex.notifications.reminders.settings.data

import com.belvarex.notifications.reminders.common.NotificationReminderModel
import io.reactivex.Completable
import io.reactivex.Single

interface RemindersSettingsRepository {
    fun getReminders(): Single<NotificationReminderModel>
    fun createReminder(notificationType: String, time: String, recurring: Boolean): Single<NotificationReminderModel>
    fun deleteReminder(scheduleId: String): Completable
}
