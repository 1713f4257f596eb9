/*
 * Stores a JSON object as its serialized string, which toString also prints inside a labelled
 * wrapper.
 */
package com.sendbird.android.config

import com.google.gson.JsonObject

internal class UIKitConfiguration internal constructor(obj: JsonObject) {
    val jsonPayload: String = obj.toString()

    override fun toString(): String {
        return "UIKitConfiguration(jsonPayload='${jsonPayload}')"
    }
}
