/*
 * Holds category strings; analytics actions send NOTIFICATIONS' value as their category.
 */
package com.belvarex.notifications.analytics

enum class NotificationCategory(val value: String) {
    NOTIFICATIONS("notifications")
}
