/*
 * Whether a reminder is being created or an existing one updated.
 */
package com.belvarex.notifications.reminders.common

enum class ReminderMode {
  CREATE,
  UPDATE
}
