/*
 * Wraps a nullable preference list; internal keeps the list readable only inside this module.
 */
package com.belvarex.notifications.api.service

import com.squareup.moshi.JsonClass
import com.belvarex.notifications.api.service.model.NotificationPreference

@JsonClass(generateAdapter = true)
data class NotificationResponse(
        internal val preferences: List<NotificationPreference>?
)
