/*
 * Creates reminders by passing the arguments straight to the repository with no validation or
 * transformation, so results and errors arrive exactly as the repository's Single emits them.
 */
package com.belvarex.notifications.reminders.domain

import com.belvarex.notifications.reminders.common.NotificationReminderModel
import com.belvarex.notifications.reminders.data.NotificationReminderRepository
import io.reactivex.Single

class NotificationReminderUseCaseImpl(private val repository: NotificationReminderRepository) : NotificationReminderUseCase {
    override fun createReminder(notificationType: String, time: String, recurring: Boolean): Single<NotificationReminderModel>{
        return repository.createReminder(notificationType, time, recurring)
    }
}
