/*
 * Declares the data-layer contract for creating, rescheduling and deleting a notification
 * reminder, each result delivered as an RxJava Single or Completable.
 */
package com.belvarex.notifications.reminders.edit.data

import com.belvarex.notifications.reminders.common.NotificationReminderModel

import io.reactivex.Completable
import io.reactivex.Single

interface EditNotificationReminderRepository {

    fun createReminder(
        notificationType: String,
        time: String,
        recurring: Boolean
    ): Single<NotificationReminderModel>

    /**
     * Only the time can be changed here; the type and recurrence given at creation are not part of
     * an update.
     */
    fun updateReminder(
        scheduleId: String,
        time: String
    ): Completable

    fun deleteReminder(
        scheduleId: String
    ): Completable
}
