/*
 * Checks a string against a pattern read from JSON, matching the whole string.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getStringOrNull
import java.util.regex.PatternSyntaxException

internal class RegexValidator(
    private val key: String,
    private val regex: String?
) : MessageFormValidator<String> {
    /**
     * Returns true when regex is null or fails to compile, so a bad pattern accepts every value;
     * the pattern is compiled again on each call.
     */
    fun isValid(value: String): Boolean {
        return regex?.let {
            return try {
                it.toRegex().matches(value)
            } catch (e: PatternSyntaxException) {
                true
            }
        } ?: true
    }

    companion object {
        internal fun create(obj: JsonObject): RegexValidator? {
            val key = obj.getStringOrNull("key") ?: return null
            val regex = obj.getStringOrNull("regex") ?: return null
            return RegexValidator(key, regex)
        }
    }
}
