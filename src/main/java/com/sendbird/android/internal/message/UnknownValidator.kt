package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getStringOrNull

/**
 * This validator handles a validator key that the client does not support.
 * Its [isValid] always returns `true`.
 */
internal class UnknownValidator(private val key: String) : MessageFormValidator<Any> {
    /**
     * The value is never inspected, hence the suppression.
     */
    @Suppress("UNUSED_PARAMETER")
    fun isValid(value: Any): Boolean {
        return true
    }

    companion object {
        /**
         * Returns null only when "key" is absent.
         */
        internal fun create(obj: JsonObject): UnknownValidator? {
            val key = obj.getStringOrNull("key") ?: return null
            return UnknownValidator(key)
        }
    }
}
