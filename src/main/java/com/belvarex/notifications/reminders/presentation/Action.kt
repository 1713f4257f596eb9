/*
 * User intents the reminder view model handles: open setup, or create a reminder.
 */
package com.belvarex.notifications.reminders.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object SetupScreen : Action()
    data class CreateReminder(
        val notificationType: String,
        val time: String,
        val recurring: Boolean
    ) : Action()
}
