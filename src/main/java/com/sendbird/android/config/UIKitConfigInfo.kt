/*
 * Reads last_updated_at from optional JSON, giving 0 when the object or the field is missing.
 */
package com.sendbird.android.config

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getLongOrDefault

internal class UIKitConfigInfo(json: JsonObject?) {
    val lastUpdatedAt: Long

    init {
        lastUpdatedAt = json?.getLongOrDefault("last_updated_at", 0) ?: 0
    }
}
