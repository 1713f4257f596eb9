/*
 * Session screens whose toString returns the lowercase value that event names start with.
 */
package com.belvarex.community.common.analytics.sessions.events

enum class SessionEventType(private val value: String) {
    CONNECT("connect"),
    TRENDING("trending"),
    VIDEO("video"),
    NEW("new"),
    FOLLOWING("following")

    ;override fun toString(): String {
        return value
    }
}
