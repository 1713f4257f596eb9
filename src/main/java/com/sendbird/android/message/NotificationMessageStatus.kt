/*
 * Maps notification status strings case-insensitively, falling back to SENT for unknown strings.
 */
package com.sendbird.android.message

internal enum class NotificationMessageStatus(val value: String) {
    NONE("NONE"),
    SENT("SENT"),
    READ("READ"),
    ;

    internal companion object {
        internal fun from(value: String): NotificationMessageStatus =
            values().find { it.value.equals(value, true) } ?: SENT
    }
}
