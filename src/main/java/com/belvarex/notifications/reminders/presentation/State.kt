/*
 * Screen states the reminder view model publishes; Idle is only the scan seed and is filtered out
 * before publishing.
 */
package com.belvarex.notifications.reminders.presentation

import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    object Idle : State()
    object Loading : State()
    object SetupScreen : State()
    object CreateReminderSuccess : State()
    object CreateReminderError : State()
}
