/*
 * Fixed set of log tags; tag() returns the string each one carries.
 */
package com.sendbird.android.auth.log

internal enum class PredefinedTag(private val tag: String) {
    DEFAULT("SendbirdChat"),
    CONNECTION("CONNECTION"),
    API("API"),
    PINGER("PINGER")
    ;

    fun tag(): String {
        return tag
    }
}
