/*
 * Holds a message's timestamp and id read from JSON under "ts" and "id", and toJson writes them
 * back under the same keys, so both values survive a round trip.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getLongOrDefault

class OriginalMessageInfo(jsonObject: JsonObject) {
    private val createdAt: Long = jsonObject.getLongOrDefault("ts", 0)
    private val messageId: Long = jsonObject.getLongOrDefault("id", 0)

    internal fun toJson(): JsonObject {
        val obj = JsonObject()
        obj.addProperty("ts", createdAt)
        obj.addProperty("id", messageId)
        return obj
    }

    override fun toString(): String {
        return "OriginalMessageInfo(createdAt=$createdAt, messageId=$messageId)"
    }
}
