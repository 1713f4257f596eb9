/*
 * Pairs the label constant with its string, read through value.
 */
package com.belvarex.notifications.analytics

enum class NotificationLabel(val value: String) {
    GO_TO_PHONE_SETTINGS("go_to_phone_settings")
}
