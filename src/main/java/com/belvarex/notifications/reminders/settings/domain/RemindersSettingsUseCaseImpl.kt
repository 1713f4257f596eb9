/*
 * Joins the repository and user preferences: fetch, create and delete pass through to the
 * repository unchanged, while the auto-opt-in flags live in preferences, keyed by each
 * NotificationReminderType's value.
 */
package com.belvarex.notifications.reminders.settings.domain

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.notifications.reminders.common.NotificationReminderModel
import com.belvarex.notifications.reminders.common.NotificationReminderType
import com.belvarex.notifications.reminders.settings.data.RemindersSettingsRepository
import io.reactivex.Completable
import io.reactivex.Single

class RemindersSettingsUseCaseImpl(
    private val repository: RemindersSettingsRepository,
    private val userPreferencesManager: UserPreferencesManager
) : RemindersSettingsUseCase {
    override fun getReminders(): Single<NotificationReminderModel> {
        return repository.getReminders()
    }

    override fun createReminder(
        notificationType: String,
        time: String,
        recurring: Boolean
    ): Single<NotificationReminderModel> {
        return repository.createReminder(notificationType, time, recurring)
    }

    override fun deleteReminder(scheduleId: String): Completable {
        return repository.deleteReminder(scheduleId)
    }

    /**
     * Defaults to false, so a type that was never saved reads as not yet opted in.
     */
    override fun hasAutoOptedIn(type: NotificationReminderType): Boolean {
        return userPreferencesManager.getBoolean(type.value, false)
    }

    /**
     * Only ever writes true; nothing here clears the flag, so once it is saved it stays set under
     * that key.
     */
    override fun saveHasAutoOptedIn(type: NotificationReminderType) {
        userPreferencesManager.putBoolean(type.value, true)
    }
}
