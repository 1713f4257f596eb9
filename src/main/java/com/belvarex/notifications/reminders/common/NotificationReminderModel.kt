/*
 * Reminder list with optional schedule id and meta; the list defaults to empty.
 */
package com.belvarex.notifications.reminders.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationReminderModel(
  val reminders: List<RemindersDataModel> = emptyList(),
  val scheduleId: String?,
  val meta: NotificationReminderMeta?
)
