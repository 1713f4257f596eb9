/*
 * Reminder kinds, each paired with its string value.
 */
package com.belvarex.notifications.reminders.common

enum class NotificationReminderType(@JvmField val value: String) {
  WEIGH_IN_REMINDER("weighin_reminder")
}
