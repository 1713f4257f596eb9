/*
 * Checks a string's length against an inclusive minimum and maximum read from JSON.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class TextLengthValidator(
    private val key: String,
    private val minLength: Int?,
    private val maxLength: Int?
) : MessageFormValidator<String> {
    /**
     * Length counts UTF-16 chars; with min 2 and max 5, "ab" and "abcde" pass and "a" fails. A
     * null bound is skipped.
     */
    fun isValid(value: String): Boolean {
        return (minLength?.let { value.length >= it } ?: true) &&
            (maxLength?.let { value.length <= it } ?: true)
    }

    companion object {
        /**
         * Returns null unless key, min_length and max_length are all present.
         */
        internal fun create(obj: JsonObject): TextLengthValidator? {
            val key = obj.getStringOrNull("key") ?: return null
            val minLength = obj.getIntOrNull("min_length") ?: return null
            val maxLength = obj.getIntOrNull("max_length") ?: return null
            return TextLengthValidator(key, minLength, maxLength)
        }
    }
}
