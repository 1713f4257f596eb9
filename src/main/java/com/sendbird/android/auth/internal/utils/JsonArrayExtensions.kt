/*
 * Converts between Gson JsonArray and Kotlin collections, skipping any element that does not
 * convert rather than failing.
 */
package com.sendbird.android.auth.internal.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Appends into destination and returns it, so its existing contents are kept; for example,
 * ["12","x"] adds 12 and skips "x", whose parse fails.
 */
internal fun JsonArray.toLongList(destination: MutableList<Long>): List<Long> {
    forEach { element ->
        element.toLongOrNull()?.also { destination.add(it) }
    }
    return destination
}

internal fun JsonArray.toStringList(destination: MutableList<String>): List<String> {
    forEach { element ->
        element.toStringOrNull()?.also { destination.add(it) }
    }
    return destination
}

internal fun JsonArray.toJsonObjectList(destination: MutableList<JsonObject>): List<JsonObject> {
    forEach { element ->
        element.toJsonObjectOrNull()?.also { destination.add(it) }
    }
    return destination
}

/**
 * Elements of any other type, including null and nested collections, are dropped silently.
 */
internal fun Collection<*>.toJsonArray(): JsonArray {
    val jsonArray = JsonArray()
    forEach {
        when (it) {
            is Number -> jsonArray.add(it)
            is String -> jsonArray.add(it)
            is Boolean -> jsonArray.add(it)
            is Char -> jsonArray.add(it)
            is JsonElement -> jsonArray.add(it)
        }
    }
    return jsonArray
}

internal fun JsonArray.isNotEmpty(): Boolean {
    return !isEmpty
}

/**
 * Returns null when the text is not valid JSON or its root is not an array.
 */
fun String.parseAsJsonArray(): JsonArray? {
    return runCatching {
        JsonParser.parseString(this).asJsonArray
    }.getOrNull()
}
