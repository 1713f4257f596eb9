/*
 * Turns a priority string into a constant by case-insensitive match; null or unknown values give
 * NORMAL.
 */
package com.sendbird.android.message

enum class NotificationPriority(val value: String) {
    HIGH("high"),
    NORMAL("normal"),
    LOW("low");

    companion object {
        internal fun from(value: String?): NotificationPriority {
            return values().find { it.value.equals(value, true) } ?: NORMAL
        }
    }
}
