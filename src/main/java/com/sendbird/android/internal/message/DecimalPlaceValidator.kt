/*
 * Checks that a Double has no more fractional digits than a configured limit; the validator is
 * built from JSON only when both key and max_decimal_place are present.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class DecimalPlaceValidator(private val key: String, private val maxDecimalPlace: Int?) :
    MessageFormValidator<Double> {

    fun isValid(value: Double): Boolean {
        if (maxDecimalPlace == null || maxDecimalPlace < 0) {
            return true
        }
        // Counts the characters after the point in the string form, so 2.345 yields 3 and a limit
        // of 2 rejects it.
        val decimalPlaceNumber = value.toString().split('.').getOrNull(1)?.length ?: 0
        return decimalPlaceNumber <= maxDecimalPlace
    }

    companion object {
        internal fun create(obj: JsonObject): DecimalPlaceValidator? {
            val key = obj.getStringOrNull("key") ?: return null
            return obj.getIntOrNull("max_decimal_place")?.let { DecimalPlaceValidator(key, it) }
        }
    }
}
