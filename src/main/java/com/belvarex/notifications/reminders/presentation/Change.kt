/*
 * Intermediate results that the view model's reducer maps one-to-one onto State values.
 */
package com.belvarex.notifications.reminders.presentation

sealed class Change {
    object SetupScreen : Change()
    object CreateReminderSuccess : Change()
    object CreateReminderError : Change()
    object Loading : Change()
}
