/*
 * Implements the use case by forwarding each call, with its arguments unchanged, to
 * EditNotificationReminderRepository and returning that stream as is. No validation, threading or
 * error mapping happens here, so subscribers see exactly what the repository emits, including its
 * errors.
 */
package com.belvarex.notifications.reminders.edit.domain

import com.belvarex.notifications.reminders.common.NotificationReminderModel
import com.belvarex.notifications.reminders.edit.data.EditNotificationReminderRepository

import io.reactivex.Completable
import io.reactivex.Single

internal class EditNotificationReminderUseCaseImpl(
    private val repository: EditNotificationReminderRepository
) : EditNotificationReminderUseCase {

    override fun createReminder(
        notificationType: String,
        time: String,
        recurring: Boolean
    ): Single<NotificationReminderModel> {
        return repository.createReminder(notificationType, time, recurring)
    }

    override fun updateReminder(scheduleId: String, time: String): Completable {
        return repository.updateReminder(scheduleId, time)
    }

    override fun deleteReminder(scheduleId: String): Completable {
        return repository.deleteReminder(scheduleId)
    }
}
