/*
 * Screen states for the reminder editor; Idle is only the scan seed and never reaches observers.
 */
package com.belvarex.notifications.reminders.edit.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.notifications.reminders.common.ReminderMode

sealed class State : BaseState {
    data class SetupScreen(val mode: ReminderMode) : State()
    object CreateReminderSuccess : State()
    object Loading : State()
    object Success : State()
    object Error : State()
    object Idle : State()
}
