/*
 * Request body for creating a reminder; event may be omitted and then defaults to null.
 */
package com.belvarex.notifications.reminders.service

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationReminderRequest(
        val notificationType: String,
        val time: String,
        val recurring: Boolean,
        val event: Map<String, Any>? = null
)
