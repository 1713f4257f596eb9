/*
 * Pairs the screen constant with its string, read through value.
 */
package com.belvarex.notifications.analytics

enum class NotificationScreen(val value: String) {
    NOTIFICATION_SETTINGS("notifications_settings")
}
