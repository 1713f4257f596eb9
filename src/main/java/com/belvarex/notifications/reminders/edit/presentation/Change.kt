/*
 * Lists screen state changes: setup with a mode, loading, generic success or error, and a distinct
 * creation success.
 */
package com.belvarex.notifications.reminders.edit.presentation

import com.belvarex.notifications.reminders.common.ReminderMode

sealed class Change {
    data class SetupScreen(val mode: ReminderMode) : Change()
    object Loading : Change()
    object Success : Change()
    object Error : Change()
    object CreateReminderSuccess : Change()
}
