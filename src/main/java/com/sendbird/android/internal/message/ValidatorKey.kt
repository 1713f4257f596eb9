/*
 * Maps a validator key string onto one of these enum entries.
 */
package com.sendbird.android.internal.message

internal enum class ValidatorKey(val value: String) {
    NUMBER("number"),
    ENUM("enum"),
    TEXT("text"),
    REGEX("regex"),
    DECIMAL_PLACE("decimal_place"),
    UNKNOWN("unknown");

    companion object {
        fun from(key: String?): ValidatorKey {
            // Matching ignores case, and a null or unmatched key falls back to UNKNOWN instead of
            // throwing.
            return entries.firstOrNull { it.value.equals(key, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
