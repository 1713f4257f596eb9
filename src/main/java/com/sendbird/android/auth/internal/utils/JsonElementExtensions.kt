/*
 * Serializes Gson elements through the shared GsonHolder instance and reads typed values from
 * them. Each toXOrNull helper tries Gson's matching as-accessor, logs the expected type on any
 * failure and returns null, so callers can chain ?: defaults, as toJsonObjectOrDefault does.
 */
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sendbird.android.auth.GsonHolder
import com.sendbird.android.auth.log.Logger
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Logs the whole body before serializing, then sends it with the MIME_JSON media type.
 */
fun JsonElement.toRequestBody(): RequestBody {
    Logger.dev("Request body: $this")

    return GsonHolder.gson.toJson(this).toRequestBody(MIME_JSON)
}

fun JsonElement.toJson(): String {
    Logger.dev("toJson: $this")

    return GsonHolder.gson.toJson(this)
}

/**
 * Gson accessors also accept a one-element array and convert strings, so ["5"] gives 5, while an
 * object or JsonNull gives null.
 */
internal fun JsonElement.toIntOrNull(): Int? {
    return runCatching {
        asInt
    }.onFailure {
        Logger.dev("Expected [${Int::class}] value in $this.")
    }.getOrNull()
}

internal fun JsonElement.toLongOrNull(): Long? {
    return runCatching {
        asLong
    }.onFailure {
        Logger.dev("Expected [${Long::class}] value in $this.")
    }.getOrNull()
}

internal fun JsonElement.toFloatOrNull(): Float? {
    return runCatching {
        asFloat
    }.onFailure {
        Logger.dev("Expected [${Float::class}] value in $this.")
    }.getOrNull()
}

internal fun JsonElement.toDoubleOrNull(): Double? {
    return runCatching {
        asDouble
    }.onFailure {
        Logger.dev("Expected [${Double::class}] value in $this.")
    }.getOrNull()
}

/**
 * A number primitive yields its text, so 7 gives "7"; JsonNull and objects give null.
 */
internal fun JsonElement.toStringOrNull(): String? {
    return runCatching {
        asString
    }.onFailure {
        Logger.dev("Expected [${String::class}] value in $this.")
    }.getOrNull()
}

internal fun JsonElement.toBooleanOrNull(): Boolean? {
    return runCatching {
        asBoolean
    }.onFailure {
        Logger.dev("Expected [${Boolean::class}] value in $this.")
    }.getOrNull()
}

internal fun JsonElement.toJsonObjectOrNull(): JsonObject? {
    return runCatching {
        asJsonObject
    }.onFailure {
        Logger.dev("Expected [${JsonObject::class}] value in $this.")
    }.getOrNull()
}

internal fun JsonElement.toJsonArrayOrNull(): JsonArray? {
    return runCatching {
        asJsonArray
    }.onFailure {
        Logger.dev("Expected [${JsonArray::class}] value in $this.")
    }.getOrNull()
}

internal fun JsonElement.toJsonElementOrNull(): JsonElement {
    return this
}

/**
 * Falls back to default for any non-object input, including JsonNull.
 */
internal fun JsonElement.toJsonObjectOrDefault(default: JsonObject): JsonObject {
    return toJsonObjectOrNull() ?: default
}
