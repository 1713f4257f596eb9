/*
 * Lists the intents the edit-reminder screen dispatches: setup for a ReminderMode, plus create,
 * update and delete carrying the use case's arguments.
 */
package com.belvarex.notifications.reminders.edit.presentation

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.notifications.reminders.common.ReminderMode

sealed class Action : BaseAction {
    data class SetupScreen(val mode: ReminderMode) : Action()
    data class CreateReminder(
        val notificationType: String,
        val time: String,
        val recurring: Boolean
    ) : Action()
    data class UpdateReminder(val scheduleId: String, val time: String) : Action()
    data class DeleteReminder(val scheduleId: String) : Action()
}
