/*
 * Defines the domain-level entry point for creating a reminder, matching the repository's
 * signature and Single result.
 */
package com.belvarex.notifications.reminders.domain

import com.belvarex.notifications.reminders.common.NotificationReminderModel
import io.reactivex.Single

interface NotificationReminderUseCase {
    fun createReminder(notificationType: String, time: String, recurring: Boolean): Single<NotificationReminderModel>
}
