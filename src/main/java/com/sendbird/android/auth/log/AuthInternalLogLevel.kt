/*
 * Defines ordered log severities used inside the SDK and converts them to and from the public
 * AuthLogLevel, which has no counterpart for the two lowest levels.
 */
package com.sendbird.android.auth.log

import com.sendbird.android.auth.internal.AuthLogLevel

/**
 * order drives filtering: a message passes when its order is at least the current threshold's
 * order.
 */
internal enum class AuthInternalLogLevel(val order: Int) {
    INTERNAL(0),
    DEV(1),
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    NONE(Int.MAX_VALUE);

    companion object {
        fun fromExternalLevel(level: AuthLogLevel) = when (level) {
            AuthLogLevel.VERBOSE -> VERBOSE
            AuthLogLevel.DEBUG -> DEBUG
            AuthLogLevel.INFO -> INFO
            AuthLogLevel.WARN -> WARN
            AuthLogLevel.ERROR -> ERROR
            AuthLogLevel.NONE -> NONE
        }
    }

    /**
     * INTERNAL and DEV have no public equivalent, so they fold into VERBOSE.
     */
    fun toExternalLevel() = when (this) {
        VERBOSE, DEV, INTERNAL -> AuthLogLevel.VERBOSE
        DEBUG -> AuthLogLevel.DEBUG
        INFO -> AuthLogLevel.INFO
        WARN -> AuthLogLevel.WARN
        ERROR -> AuthLogLevel.ERROR
        NONE -> AuthLogLevel.NONE
    }
}
