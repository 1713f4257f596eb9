/*
 * Lists the intents the reminder settings screen dispatches: load reminders, create one, or delete
 * one by schedule id.
 */
package com.belvarex.notifications.reminders.settings.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object GetReminders : Action()
    data class CreateReminder(
        val notificationType: String,
        val time: String,
        val recurring: Boolean
    ) : Action()

    data class DeleteReminders(val scheduleId: String) : Action()
}
