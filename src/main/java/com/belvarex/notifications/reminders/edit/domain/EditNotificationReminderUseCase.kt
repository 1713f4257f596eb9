/*
 * Declares the domain operations for creating, updating or deleting a reminder; each signature
 * matches EditNotificationReminderRepository parameter for parameter.
 */
package com.belvarex.notifications.reminders.edit.domain

import com.belvarex.notifications.reminders.common.NotificationReminderModel

import io.reactivex.Completable
import io.reactivex.Single

interface EditNotificationReminderUseCase {

    fun createReminder(
        notificationType: String,
        time: String,
        recurring: Boolean
    ): Single<NotificationReminderModel>

    fun updateReminder(scheduleId: String, time: String): Completable

    fun deleteReminder(scheduleId: String): Completable
}
