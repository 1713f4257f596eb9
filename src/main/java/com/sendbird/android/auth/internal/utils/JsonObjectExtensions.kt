/*
 * Reads typed values out of a Gson JsonObject by key, writes values into one only when they pass a
 * check, and converts between JsonObject and Kotlin maps. Each reader comes in up to three forms:
 * OrNull does the lookup and conversion, OrDefault and OrThrow call OrNull and replace its null
 * with a fallback value or a SendbirdMalformedDataException. The writers route through addIf and
 * then addIfNonNull, which picks the Gson call from the value's runtime type. Map.toJsonObject
 * reuses addIfNonNull for each entry, so the same type rules apply when building objects from
 * maps.
 */
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.exception.SendbirdMalformedDataException

internal fun JsonObject.getIntOrNull(key: String) = get(key)?.toIntOrNull()

/**
 * The default is returned both when the key is absent and when the stored element yields null from
 * toIntOrNull, so the two cases cannot be told apart here.
 */
internal fun JsonObject.getIntOrDefault(key: String, default: Int) = getIntOrNull(key) ?: default

internal fun JsonObject.getLongOrNull(key: String) = get(key)?.toLongOrNull()

internal fun JsonObject.getLongOrDefault(key: String, default: Long) = getLongOrNull(key) ?: default

internal fun JsonObject.getFloatOrNull(key: String) = get(key)?.toFloatOrNull()

internal fun JsonObject.getDoubleOrNull(key: String) = get(key)?.toDoubleOrNull()

internal fun JsonObject.getDoubleOrDefault(key: String, default: Double) = getDoubleOrNull(key) ?: default

internal fun JsonObject.getStringOrNull(key: String) = get(key)?.toStringOrNull()

internal fun JsonObject.getStringOrDefault(key: String, default: String) = getStringOrNull(key) ?: default

/**
 * The message lambda runs only when the value is missing, so the whole object is turned into text
 * only on failure.
 */
internal fun JsonObject.getStringOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("String", key, this) }
) = getStringOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

internal fun JsonObject.getBooleanOrNull(key: String) = get(key)?.toBooleanOrNull()

internal fun JsonObject.getBooleanOrDefault(key: String, default: Boolean) = getBooleanOrNull(key) ?: default

internal fun JsonObject.getBooleanOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("Boolean", key, this) }
) = getBooleanOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

internal fun JsonObject.getJsonArrayOrNull(key: String) = get(key)?.toJsonArrayOrNull()

internal fun JsonObject.getJsonArrayOrDefault(key: String, default: JsonArray) =
    getJsonArrayOrNull(key) ?: default

internal fun JsonObject.getJsonObjectOrNull(key: String) = get(key)?.toJsonObjectOrNull()

internal fun JsonObject.getJsonObjectOrDefault(key: String, default: JsonObject) =
    getJsonObjectOrNull(key) ?: default

internal fun JsonObject.getJsonObjectOrThrow(
    key: String,
    lazyMessage: () -> String = { messageBuilder("JsonObject", key, this) }
) = getJsonObjectOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

internal fun JsonObject.getJsonElementOrNull(key: String) = get(key)?.toJsonElementOrNull()

internal fun JsonObject.getAsLongListOrNull(key: String): List<Long>? {
    // A fresh ArrayList is supplied on each call, and null comes back whenever getJsonArrayOrNull
    // finds no array under the key.
    return getJsonArrayOrNull(key)?.toLongList(ArrayList())
}

internal fun JsonObject.getAsLongList(key: String, default: List<Long>): List<Long> {
    return getAsLongListOrNull(key) ?: default
}

internal fun JsonObject.getAsStringListOrNull(key: String): List<String>? {
    return getJsonArrayOrNull(key)?.toStringList(ArrayList())
}

internal fun JsonObject.getAsStringList(key: String, default: List<String>): List<String> {
    return getAsStringListOrNull(key) ?: default
}

internal fun JsonObject.getAsJsonObjectListOrNull(key: String): List<JsonObject>? {
    return getJsonArrayOrNull(key)?.toJsonObjectList(ArrayList())
}

internal fun JsonObject.getAsJsonObjectList(key: String, default: List<JsonObject>): List<JsonObject> {
    return getAsJsonObjectListOrNull(key) ?: default
}

internal fun JsonObject.addIfNonNull(key: String, value: Any?) {
    // A null value or an unlisted type matches no branch and adds nothing, so any property already
    // stored under the key is left as it was.
    when (value) {
        is Number -> addProperty(key, value)
        is String -> addProperty(key, value)
        is Boolean -> addProperty(key, value)
        is Char -> addProperty(key, value)
        is Collection<*> -> add(key, value.toJsonArray())
        is Map<*, *> -> add(key, value.toJsonObject())
        is JsonElement -> add(key, value)
        else -> {
            // Do nothing
        }
    }
}

internal fun JsonObject.addIfNotEmpty(key: String, value: Collection<*>?) {
    // The predicate closes over the same value, so null and empty collections are skipped and
    // non-empty ones still pass through addIfNonNull's type dispatch.
    return addIf(key, value) { !value.isNullOrEmpty() }
}

internal fun JsonObject.addIfNotEmpty(key: String, value: Map<*, *>?) {
    return addIf(key, value) { !value.isNullOrEmpty() }
}

internal fun JsonObject.addIfNotEmpty(key: String, value: String?) {
    return addIf(key, value) { !value.isNullOrEmpty() }
}

/**
 * The predicate is checked first, and a value that passes it can still be dropped by addIfNonNull
 * if its type is not handled.
 */
internal fun JsonObject.addIf(key: String, value: Any?, predicate: () -> Boolean) {
    if (predicate()) {
        addIfNonNull(key, value)
    }
}

/**
 * A new mutable map is built on every call, and each entry goes through putIfNonNull with the
 * result of toIntOrNull.
 */
internal fun JsonObject.toIntMap(): Map<String, Int> =
    mutableMapOf<String, Int>().apply {
        entrySet().forEach { (key, value) ->
            putIfNonNull(key, value.toIntOrNull())
        }
    }

internal fun JsonObject.toLongMap(): Map<String, Long> =
    mutableMapOf<String, Long>().apply {
        entrySet().forEach { (key, value) ->
            putIfNonNull(key, value.toLongOrNull())
        }
    }

internal fun JsonObject.toStringMap(): Map<String, String> =
    mutableMapOf<String, String>().apply {
        entrySet().forEach { (key, value) ->
            putIfNonNull(key, value.toStringOrNull())
        }
    }

internal fun JsonObject.toJsonArrayMap(): Map<String, JsonArray> =
    mutableMapOf<String, JsonArray>().apply {
        entrySet().forEach { (key, value) ->
            putIfNonNull(key, value.toJsonArrayOrNull())
        }
    }

internal fun JsonObject.toJsonElementMap(): Map<String, JsonElement> =
    mutableMapOf<String, JsonElement>().apply {
        entrySet().forEach { (key, value) ->
            putIfNonNull(key, value.toJsonElementOrNull())
        }
    }

/**
 * Malformed text and valid JSON that is not an object both give null. For example, "[1,2]" parses
 * as an array, asJsonObject then throws, and the catch returns null.
 */
internal fun String.parseAsJsonObject(): JsonObject? =
    try {
        JsonParser.parseString(this).asJsonObject
    } catch (e: Exception) {
        null
    }

/**
 * For type "Boolean" and key "ok", this gives "Expected Boolean value with key=ok in " followed by
 * the object's JSON text and a period.
 */
private fun messageBuilder(
    type: String,
    key: String,
    jsonObject: JsonObject
): String = "Expected $type value with key=$key in $jsonObject."

/**
 * Keys become strings through toString, so the Int key 1 and the String key "1" name the same
 * property, and the one iterated later replaces the earlier.
 */
internal fun Map<*, *>.toJsonObject(): JsonObject =
    JsonObject().apply {
        this@toJsonObject.entries.forEach { (key, value) ->
            addIfNonNull(key.toString(), value)
        }
    }
