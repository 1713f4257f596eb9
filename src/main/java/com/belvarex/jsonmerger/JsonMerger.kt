package com.belvarex.jsonmerger

import com.belvarex.functional.mapAsNotNull
import java.util.ArrayDeque
import java.util.Deque
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal val PATH_REPLACEMENTS = arrayOf("~", "/")

/**
 * A null matches only another null.
 */
internal fun isJsonEqual(first: Any?, second: Any?) = when {
    first == null && second == null -> true
    first != null && second != null -> listOf(first, second).deepJsonEquals()
    else -> false
}

private fun deepJsonEquals(arrayAndObjectQueue: Deque<Iterable<Any?>>): Boolean {
    while (true) {
        val thisArrayOrObject = arrayAndObjectQueue.poll()
        if (thisArrayOrObject != null) {
            // A group mixing types, such as an array beside an object, cannot be equal, so the
            // exception becomes false.
            val thisJsonType = try {
                thisArrayOrObject.jsonType()
            } catch (e: JSONException) {
                return false
            }

            when (thisJsonType) {
                JsonMerger.JsonType.ARRAY -> {
                    val arrays = thisArrayOrObject.mapAsNotNull<JSONArray>()
                    val distinctArrayLengths = arrays.map { it.length() }.distinct()
                    // If we have multiple array lengths, they can't be equal
                    if (distinctArrayLengths.count() > 1) {
                        return false
                    }
                    for (i in 0 until distinctArrayLengths[0]) {
                        // Each index becomes one group holding that position from every array.
                        // Push makes the walk depth-first, and the order does not matter because
                        // any mismatch returns false.
                        arrayAndObjectQueue.push(arrays.map { it.get(i) })
                    }
                }
                JsonMerger.JsonType.OBJECT -> {
                    val objects = thisArrayOrObject.mapAsNotNull<JSONObject>()
                    val distinctObjectKeyAndValues = objects.map { json ->
                        sortedSetOf<String>().apply { json.keys().forEach { add(it) } }
                    }.distinct()
                    // If we have multiple key sets they can't be equal
                    if (distinctObjectKeyAndValues.count() > 1) {
                        return false
                    }
                    // The key sets are identical here, so get never misses. Each key's values
                    // across all objects form one new group.
                    distinctObjectKeyAndValues[0].forEach { jsonKey ->
                        arrayAndObjectQueue.push(objects.map { jsonObject -> jsonObject.get(jsonKey) })
                    }
                }
                JsonMerger.JsonType.PRIMITIVE -> {
                    // Primitives are compared with equals on the boxed values, so the element
                    // types must match as well as the values.
                    if (thisArrayOrObject.distinct().count() > 1) {
                        return false
                    }
                }
                else -> {}
            }
        } else {
            break
        }
    }
    return true
}

private fun Any.jsonType(): JsonMerger.JsonType = when {
    this == JSONObject.NULL -> JsonMerger.JsonType.NULL
    this is JSONArray -> JsonMerger.JsonType.ARRAY
    this is JSONObject -> JsonMerger.JsonType.OBJECT
    else -> JsonMerger.JsonType.PRIMITIVE
}

private fun Iterable<Any?>.jsonType(): JsonMerger.JsonType? {
    var foundJsonType: JsonMerger.JsonType? = null
    forEach { thisJsonType ->
        val thatJsonType = thisJsonType?.jsonType()
        when {
            // Null elements are skipped, so the group takes the type of its non-null members. Two
            // different types throw, so [JSONObject.NULL, 1] gives NULL against PRIMITIVE, which
            // ends as not equal.
            foundJsonType == null || thatJsonType == null -> foundJsonType = thatJsonType ?: foundJsonType
            foundJsonType == thatJsonType -> foundJsonType = thatJsonType
            else -> throw JSONException("Multiple JsonTypes found ($foundJsonType and $thatJsonType)")
        }
    }
    return foundJsonType
}

private fun Iterable<Any?>.deepJsonEquals(): Boolean {
    val arrayAndObjectQueue = ArrayDeque<Iterable<Any?>>()
    arrayAndObjectQueue.add(this)
    return deepJsonEquals(arrayAndObjectQueue)
}
