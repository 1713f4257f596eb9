/*
 * Checks a String against a list of allowed values parsed from JSON, where allow_other lets any
 * value pass; creation needs key, enum and allow_other to be present.
 */
package com.sendbird.android.internal.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectListOrNull
import com.sendbird.android.auth.internal.utils.getBooleanOrNull
import com.sendbird.android.auth.internal.utils.getStringOrNull

internal class EnumValidator(
    private val key: String,
    private val enums: List<String>?,
    private val allowOther: Boolean?
) : MessageFormValidator<String> {

    fun isValid(value: String): Boolean {
        if (allowOther == true) {
            return true
        }
        // A null or empty list restricts nothing, so a value fails only when the list is non-empty
        // and lacks it.
        if (!enums.isNullOrEmpty() && !enums.contains(value)) {
            return false
        }

        return true
    }

    companion object {
        internal fun create(obj: JsonObject): EnumValidator? {
            val key = obj.getStringOrNull("key") ?: return null
            val enum = obj.getAsJsonObjectListOrNull("enum")
                ?.mapNotNull { it.getStringOrNull("value") } ?: return null
            val allowOther = obj.getBooleanOrNull("allow_other")
            return allowOther?.let { EnumValidator(key, enum, it) }
        }
    }
}
