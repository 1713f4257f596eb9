/*
 * Request body for editing a reminder, carrying only the new time as a string.
 */
package com.belvarex.notifications.reminders.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditReminderRequest(val time: String)
