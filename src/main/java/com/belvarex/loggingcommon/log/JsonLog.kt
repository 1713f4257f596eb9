package com.belvarex.loggingcommon.log

/**
 * Implementations return one complete JSON value, since LogClient joins these strings into an
 * array unescaped.
 */
interface JsonLog {
    fun toJson(): String
}
