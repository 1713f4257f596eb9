/*
 * Declares the one reminder-creation contract that the data layer fulfils, returning the created
 * reminder asynchronously.
 */
package com.belvarex.notifications.reminders.data

import com.belvarex.notifications.reminders.common.NotificationReminderModel
import io.reactivex.Single

interface NotificationReminderRepository {
    fun createReminder(notificationType: String, time: String, recurring: Boolean): Single<NotificationReminderModel>
}
