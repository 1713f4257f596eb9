/*
 * Lists every screen state the reminder settings view model can publish, one for each request
 * outcome.
 */
package com.belvarex.notifications.reminders.settings.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.notifications.reminders.common.NotificationReminderModel

sealed class State : BaseState {
    /**
     * Serves only as the seed of the view model's scan and is filtered out before publishing.
     */
    object Idle : State()

    object Loading : State()

    data class GetRemindersSuccess(val reminders: NotificationReminderModel) : State()
    object GetRemindersError : State()

    data class CreateReminderSuccess(val time: String) : State()
    object CreateReminderError : State()

    object DeleteRemindersSuccess : State()
    object DeleteRemindersError : State()
}
