/*
 * Pairs the name constant with its string, read through value.
 */
package com.belvarex.notifications.analytics

enum class NotificationName(val value: String) {
   TURNED_OFF("notifications_off")
}
