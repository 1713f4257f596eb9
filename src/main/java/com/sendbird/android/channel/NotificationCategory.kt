/*
 * Reads a notification category from JSON, defaulting to id 0, an empty name and not default, and
 * can write those three fields back.
 */
package com.sendbird.android.channel

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault

public class NotificationCategory(obj: JsonObject) {
    public val id: Long = obj.getLongOrDefault("id", 0L)
    public val name: String = obj.getStringOrDefault("name", "")
    public val isDefault: Boolean = obj.getBooleanOrDefault("is_default", false)
    /**
     * Computed once: "*" for the default category, otherwise the id as text, so id 42 gives "42".
     */
    public val customType: String by lazy { if (isDefault) "*" else id.toString() }

    /**
     * customType is derived, so it is left out.
     */
    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("name", name)
            addProperty("is_default", isDefault)
        }
    }

    override fun toString(): String {
        return "NotificationFilter(id='$id', name='$name', isDefault=$isDefault, customType=$customType)"
    }
}
