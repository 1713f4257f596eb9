/*
 * Builds a form-field validator from a JSON object by reading its key field and passing the object
 * to the create method of the matching validator type.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal interface MessageFormValidator<T> {
    companion object {
        /**
         * Returns null when the chosen type's create rejects the object, such as when a required
         * field is missing.
         */
        fun create(obj: JsonObject): MessageFormValidator<out Any>? {
            val key = ValidatorKey.from(obj.getStringOrNull("key"))

            return when (key) {
                ValidatorKey.TEXT -> TextLengthValidator.create(obj)
                ValidatorKey.REGEX -> RegexValidator.create(obj)
                ValidatorKey.ENUM -> EnumValidator.create(obj)
                ValidatorKey.NUMBER -> NumberRangeValidator.create(obj)
                ValidatorKey.DECIMAL_PLACE -> DecimalPlaceValidator.create(obj)
                ValidatorKey.UNKNOWN -> UnknownValidator.create(obj)
            }
        }
    }
}
