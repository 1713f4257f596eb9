/*
 * Defines the domain operations for reminder settings: the same fetch, create and delete calls as
 * the repository, plus a stored per-type flag recording whether auto opt-in already happened.
 */
package com.belvarex.notifications.reminders.settings.domain

import com.belvarex.notifications.reminders.common.NotificationReminderModel
import com.belvarex.notifications.reminders.common.NotificationReminderType
import io.reactivex.Completable
import io.reactivex.Single

interface RemindersSettingsUseCase {
    fun getReminders(): Single<NotificationReminderModel>
    fun createReminder(notificationType: String, time: String, recurring: Boolean): Single<NotificationReminderModel>
    fun deleteReminder(scheduleId: String): Completable
    fun hasAutoOptedIn(type: NotificationReminderType): Boolean
    fun saveHasAutoOptedIn(type: NotificationReminderType)
}
