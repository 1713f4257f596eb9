/*
 * Maps each product enum constant to a lowercase, hyphenated string value.
 */
package com.sendbird.android.internal.sb

enum class SendbirdProduct(
    val value: String
) {
    AUTH("auth"),
    CHAT("chat"),
    CALLS("calls"),
    DESK("desk"),
    LIVE("live"),
    UIKIT_CHAT("uikit-chat"),
    UIKIT_COMPOSE_CHAT("uikit-compose-chat"),
    UIKIT_LIVE("uikit-live")
}
