/*
 * Three sections that a notification preference can be grouped under.
 */
package com.belvarex.notifications.ui

enum class NotificationSection {
    MAIN,
    CHAT,
    REMINDER
}
