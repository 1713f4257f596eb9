/*
 * Status code and message pair, read from and written to JSON through Moshi.
 */
package com.belvarex.notifications.reminders.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationReminderMeta(
  val status: Int,
  val message: String
)
