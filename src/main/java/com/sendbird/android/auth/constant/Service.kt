/*
 * Lists the service kinds, each with a string value and a numeric weight.
 */
package com.sendbird.android.auth.constant

internal enum class Service(val value: String, val weight: Int) {
    Chat("chat", 1000),
    Feed("feed", 900),
    ChatApi("chat_api", 900);

    companion object {
        val all: List<Service> = values().toList()

        /**
         * Matches ignoring case and returns null when nothing matches, e.g. "CHAT_API" gives
         * ChatApi and "x" gives null.
         */
        fun from(value: String): Service? {
            for (service in values()) {
                if (service.value.equals(value, true)) {
                    return service
                }
            }
            return null
        }
    }
}
