/*
 * Closed set of three reminder states for exhaustive matching: New carries a
 * NotificationReminderModel, while Error and Created hold no data.
 */
package com.belvarex.mobile.main.presentation

import com.belvarex.notifications.reminders.common.NotificationReminderModel

sealed interface NotificationReminderStatus {
    data class New(val response: NotificationReminderModel) : NotificationReminderStatus

    data object Error : NotificationReminderStatus

    data object Created : NotificationReminderStatus
}
