package com.sendbird.android.internal.config

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getLongOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.internal.log.Logger

/**
 * The response data class containing the app settings configs.
 */
internal data class AppSettings(
    val configs: Map<String, JsonElement>, // The app settings configs map.
    val hasMore: Boolean, // Indicates whether there is more data to be fetched from next page.
    val next: String, // Next token to fetch from.
    val ts: Long, // Timestamp.
) {
    /**
     * Missing fields fall back to defaults: has_more false, next empty and ts 0, so a partial
     * response still builds an object.
     */
    constructor(json: JsonObject) : this(
        parseConfigs(json),
        json.getBooleanOrDefault("has_more", false),
        json.getStringOrDefault("next", ""),
        json.getLongOrDefault("ts", 0),
    )
}

/**
 * A missing or non-object "configs" field makes getAsJsonObject fail or return null; either way
 * the error is logged and an empty map is used instead of failing the whole settings parse.
 */
private fun parseConfigs(json: JsonObject) = try {
    json
        .getAsJsonObject("configs")
        .entrySet()
        .associate { it.key to it.value }
} catch (e: Exception) {
    Logger.d("Failed to parse configs", e)
    emptyMap()
}
