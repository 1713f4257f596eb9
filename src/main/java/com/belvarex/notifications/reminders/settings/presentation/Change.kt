/*
 * Enumerates state changes from reminder operations: one shared loading step, then a success and
 * an error case for each of fetch, create and delete.
 */
package com.belvarex.notifications.reminders.settings.presentation

import com.belvarex.notifications.reminders.common.NotificationReminderModel

sealed class Change {
    object Loading : Change()
    data class GetRemindersSuccess(val reminders: NotificationReminderModel) : Change()
    object GetRemindersError : Change()
    data class CreateReminderSuccess(val time: String) : Change()
    object CreateReminderError : Change()
    object DeleteRemindersSuccess : Change()
    object DeleteRemindersError : Change()
}
