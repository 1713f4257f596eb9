/*
 * Checks a long value against optional inclusive bounds read from JSON.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getLongOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class NumberRangeValidator(
    private val key: String,
    private val min: Long?,
    private val max: Long?
) : MessageFormValidator<Long> {
    /**
     * A null bound is not checked; with min 1 and max 10, 0 fails, 1 and 10 pass, and 11 fails.
     */
    fun isValid(value: Long): Boolean {
        if (min != null && value < min) {
            return false
        }

        if (max != null && value > max) {
            return false
        }

        return true
    }

    companion object {
        /**
         * Only key is required; an absent min or max leaves that side open.
         */
        internal fun create(obj: JsonObject): NumberRangeValidator? {
            val key = obj.getStringOrNull("key") ?: return null
            val min = obj.getLongOrNull("min")
            val max = obj.getLongOrNull("max")
            return NumberRangeValidator(key, min, max)
        }
    }
}
