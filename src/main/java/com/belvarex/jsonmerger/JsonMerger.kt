/*
 * Merges several JSON texts into one value and compares JSON values structurally. The parsed
 * inputs are walked together along a key path kept as a stack. At each path their values are
 * classified by type, resolved into one value, written into the growing result and then removed
 * from the inputs. Type, primitive and array clashes go to per-path strategies chosen by a
 * subclass, and the factory's instance returns fixed ones.
 */
package com.belvarex.jsonmerger

import com.belvarex.functional.mapAsNotNull
import java.util.ArrayDeque
import java.util.Deque
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.belvarex.functional.allNull
import com.belvarex.functional.distinctNotNull
import com.belvarex.functional.mapAs
import com.belvarex.functional.replaceEach
import org.json.JSONTokener

internal val PATH_REPLACEMENTS = arrayOf("~", "/")

/**
 * Both null is true, exactly one null is false, and two non-null values are compared deeply.
 */
internal fun isJsonEqual(first: Any?, second: Any?) = when {
    first == null && second == null -> true
    first != null && second != null -> listOf(first, second).deepJsonEquals()
    else -> false
}

/**
 * Each polled group holds the values at one position of every tree; arrays must share a length and
 * objects a key set, and their children are pushed back as new groups. Example: [1,[2]] against
 * [1,[3]] matches both lengths, then group (2,3) holds two distinct primitives and returns false.
 */
private fun deepJsonEquals(arrayAndObjectQueue: Deque<Iterable<Any?>>): Boolean {
    while (true) {
        val thisArrayOrObject = arrayAndObjectQueue.poll()
        if (thisArrayOrObject != null) {
            // A JSONException means the group mixes types, so the trees differ.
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
                    distinctObjectKeyAndValues[0].forEach { jsonKey ->
                        arrayAndObjectQueue.push(objects.map { jsonObject -> jsonObject.get(jsonKey) })
                    }
                }
                JsonMerger.JsonType.PRIMITIVE -> {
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

/**
 * Nulls, meaning a missing value, are skipped; the first type found sets the result and a
 * different later type throws. Example: (null, 3, "x") gives PRIMITIVE, (3, JSONObject.NULL)
 * throws, and all nulls give null.
 */
private fun Iterable<Any?>.jsonType(): JsonMerger.JsonType? {
    var foundJsonType: JsonMerger.JsonType? = null
    forEach { thisJsonType ->
        val thatJsonType = thisJsonType?.jsonType()
        when {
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

/**
 * Subclasses choose a strategy for each conflict from its path; the factory's instance ignores the
 * path and always returns the same three.
 */
abstract class JsonMerger protected constructor() {

    companion object Factory {

        val defaultArrayConflictStrategy: ConflictStrategy.Array = ConflictStrategy.Array.TakeUnique
        val defaultPrimitiveConflictStrategy: ConflictStrategy.Primitive = ConflictStrategy.Primitive.TakeLastExisting
        val defaultTypeConflictStrategy: ConflictStrategy.Type = ConflictStrategy.Type.MostFrequent

        operator fun invoke(
            arrayConflictStrategy: ConflictStrategy.Array = defaultArrayConflictStrategy,
            primitiveConflictStrategy: ConflictStrategy.Primitive = defaultPrimitiveConflictStrategy,
            typeConflictStrategy: ConflictStrategy.Type = defaultTypeConflictStrategy
        ): JsonMerger {
            return object : JsonMerger() {
                override fun onArrayConflict(path: String): ConflictStrategy.Array {
                    return arrayConflictStrategy
                }

                override fun onPrimitiveConflict(path: String): ConflictStrategy.Primitive {
                    return primitiveConflictStrategy
                }

                override fun onTypeConflict(path: String): ConflictStrategy.Type {
                    return typeConflictStrategy
                }
            }
        }
    }

    /**
     * Inputs may be objects, arrays or bare primitives. Arrays and objects are indented by
     * indentSpaces when it is above zero; any other result, null included, is printed with
     * toString.
     */
    fun merge(firstJson: String, secondJson: String, additionalJsons: Array<String>, indentSpaces: UInt = 0u): String {
        val inputJsons = listOfNotNull(firstJson, secondJson, *additionalJsons).map {
            JSONTokener(it).nextValue()
        }

        val result = merge(inputJsons.toTypedArray())

        return when (result) {
            is JSONArray -> if (indentSpaces == 0u) {
                result.toString()
            } else {
                result.toString(indentSpaces.toInt())
            }
            is JSONObject -> if (indentSpaces == 0u) {
                result.toString()
            } else {
                result.toString(indentSpaces.toInt())
            }
            else -> result.toString()
        }
    }

    /**
     * Each call handles one path and recurses until every input slot is null; jsonPath has the
     * deepest key at its head. Example with {"a":1} and {"a":2}: the root yields an empty object
     * and pushes "a"; at /a the primitives clash and TakeLastExisting puts 2; "a" is popped and
     * removed from both inputs; the root, now empty, nulls the slots and {"a":2} is returned.
     */
    private tailrec fun merge(
        initialElements: Array<Any?>,
        mergedElement: Any? = null,
        jsonPath: Deque<Any> = ArrayDeque()
    ): Any? = when {
        initialElements.allNull() -> mergedElement
        else -> {
            val elements = initialElements.mapAtPath(jsonPath)
            // Non-null means this path was visited before, so arrays and objects produce no new
            // value.
            val mergedAtPath = mergedElement?.getAtPath(jsonPath)

            // Lazy, so the path string and onArrayConflict run only when a later step uses them.
            val path: String by lazy { getPathString(jsonPath) }

            val arrayConflictStrategy: ConflictStrategy.Array by lazy { onArrayConflict(path) }

            val mergedType = try {
                elements.jsonType()
            } catch (exception: JSONException) {
                val typeConflictStrategy = onTypeConflict(path)
                val types = elements.map { it?.jsonType() }
                typeConflictStrategy.resolve(types)
            }

            val mergedSingle = when (mergedType) {
                JsonType.NULL -> JSONObject.NULL
                // Deep-equal arrays reuse the first one; otherwise, or when all are missing, the
                // array strategy combines them.
                JsonType.ARRAY -> if (mergedAtPath != null) {
                    null
                } else {
                    val mapped = elements.mapAs<JSONArray>()
                    val nonNullElements = mapped.filterNotNull()
                    val equalElements = nonNullElements
                        .takeIf(Iterable<JSONArray>::deepJsonEquals)

                    equalElements?.firstOrNull()
                        ?: arrayConflictStrategy.resolve(mapped)
                }
                JsonType.OBJECT -> when {
                    mergedAtPath != null -> null
                    else -> JSONObject()
                }
                // Non-primitives become null so the primitive strategy still gets one slot per
                // input, in input order. Example: inputs 1, 2 and one absent give a conflict, and
                // TakeLastExisting picks 2.
                JsonType.PRIMITIVE -> {
                    val primitives: List<Any?> = elements
                        .map { it.takeUnless { it == JSONObject.NULL || it is JSONArray || it is JSONObject } }

                    val mapped = primitives.distinctNotNull()
                    if (mapped.size > 1) {
                        onPrimitiveConflict(path).resolve(primitives)
                    } else {
                        mapped.firstOrNull()
                    }
                }
                null -> null
            }

            // Next key to descend into: the first object key, or index 0 of a non-empty array
            val mergedMultiple = when (mergedType) {
                // Only the first key is taken; sibling keys surface later because each finished
                // key is deleted from the inputs and the walk returns to this path.
                JsonType.OBJECT -> elements.asSequence()
                    .filterIsInstance<JSONObject>()
                    .mapNotNull { it.keys().takeIf(Iterator<String>::hasNext)?.next() }
                    .firstOrNull()
                // Index 0 is entered only when the result already holds a value here; otherwise
                // the resolved array stands whole.
                JsonType.ARRAY -> if (elements.any { (it as? JSONArray)?.isEmpty() == false }) {
                    val isMergedAtPath = mergedAtPath != null
                    // Requests the array strategy for this path when no element is the merged one
                    if (elements.none { it === mergedSingle }) {
                        arrayConflictStrategy
                    }
                    0.takeIf { isMergedAtPath }
                } else {
                    null
                }
                else -> null
            }

            val newMergedElement = mergedElement ?: mergedSingle
            if (mergedElement != null && mergedSingle != null) {
                mergedElement.putAtPath(jsonPath, mergedSingle)
            }

            // A child key means descending; with none, at the root every input is finished, and
            // deeper the current key is popped and deleted from each input's parent so the
            // parent's next key appears on the next call.
            if (mergedMultiple != null) {
                jsonPath.push(mergedMultiple)
            } else if (jsonPath.isEmpty()) {
                initialElements.fill(null)
            } else {
                val path = jsonPath.pop()
                initialElements.removeAtPath(jsonPath, path)
            }
            merge(initialElements, newMergedElement, jsonPath)
        }
    }

    /**
     * Walks from the root down, since the stack's head is the leaf; arrays need an Int index, and
     * a missing step or a primitive yields null.
     */
    private fun Any.getAtPath(path: Deque<Any>): Any? {
        var value: Any? = this

        path.toList().asReversed().forEach { index ->
            value = when (value?.jsonType()) {
                JsonType.ARRAY -> (value as? JSONArray)?.let { array -> (index as? Int)?.let { array.opt(it) } }
                JsonType.OBJECT -> (value as? JSONObject)?.opt(index.toString())
                else -> null
            }
        }

        return value
    }

    /**
     * The leaf key is popped to reach the parent and pushed back, leaving the path unchanged;
     * arrays get the value appended, objects get it under the key.
     */
    private fun Any.putAtPath(path: Deque<Any>, newValue: Any?) {
        val currentPath = path.pop()
        when (val mergedAtPath = getAtPath(path)) {
            is JSONArray -> mergedAtPath.put(newValue)
            is JSONObject -> mergedAtPath.put(currentPath.toString(), newValue)
        }
        path.push(currentPath)
    }

    private fun JSONArray.isEmpty(): Boolean = length() == 0

    private fun Array<Any?>.mapAtPath(path: Deque<Any>): List<Any?> = map { it?.getAtPath(path) }

    /**
     * Arrays always lose their first element, the index 0 the walk enters; objects lose the named
     * key.
     */
    private fun Array<Any?>.removeAtPath(path: Deque<Any>, index: Any?) {
        mapAtPath(path).forEach {
            when (it) {
                is JSONArray -> it.remove(0)
                is JSONObject -> it.remove(index.toString())
                else -> {
                }
            }
        }
    }

    /**
     * Each key is escaped by replacing each PATH_REPLACEMENTS entry with a tilde and its index, as
     * JSON Pointer does. Example: keys "a/b" then 0 give "/a~1b/0"; the root gives "".
     */
    private fun getPathString(path: Deque<Any>): String = if (path.isEmpty()) {
        ""
    } else {
        path.reversed().joinToString(separator = "/", prefix = "/", transform = { pathElement ->
            pathElement.toString().replaceEach(PATH_REPLACEMENTS) { index, acc, entry ->
                acc.replace(entry, "~$index")
            }
        })
    }

    abstract fun onArrayConflict(path: String): ConflictStrategy.Array

    abstract fun onPrimitiveConflict(path: String): ConflictStrategy.Primitive

    abstract fun onTypeConflict(path: String): ConflictStrategy.Type

    interface ConflictStrategy<out T> {

        fun resolve(elements: List<@UnsafeVariance T?>): T?

        interface Primitive : ConflictStrategy<Any?> {

            object TakeLastExisting : Primitive {
                override fun resolve(elements: List<Any?>): Any? {
                    return elements.findLast { it != null }
                }
            }

            // A missing value in the last input wins: (1, 2, null) gives null, where
            // TakeLastExisting gives 2.
            object TakeLast : Primitive {
                override fun resolve(elements: List<Any?>): Any? {
                    return elements.lastOrNull()
                }
            }
        }

        interface Type : ConflictStrategy<JsonType> {

            /**
             * NULL is reinserted last in the count map, and maxByOrNull keeps the first maximum,
             * so NULL loses every tie. Example: (OBJECT, NULL) gives OBJECT, while (NULL, NULL,
             * ARRAY) gives NULL.
             */
            object MostFrequent : Type {
                override fun resolve(elements: List<JsonType?>): JsonType? {
                    return elements
                        .filterNotNull()
                        .let { it.groupingBy { it } }
                        .eachCount()
                        .toMutableMap()
                        .apply {
                            remove(JsonType.NULL)?.let { this[JsonType.NULL] = it }
                        }
                        .maxByOrNull { it.value }
                        ?.key
                }
            }
        }

        interface Array : ConflictStrategy<JSONArray?> {

            /**
             * Concatenates in order and returns null for no arrays. With distinct, an element is
             * added only if no deep-equal one is already present, so duplicates within one array
             * drop too. Example: [1,2] and [2,3] give [1,2,3].
             */
            fun Iterable<JSONArray>.flatten(distinct: Boolean): JSONArray? {
                if (!iterator().hasNext()) return null

                return JSONArray().also { resultArray ->
                    for (array in this) {
                        array.forEach { value ->
                            val added = value
                                .takeIf { distinct }
                                ?.takeIf { resultArray.none { isJsonEqual(value, it) } }
                                ?: value?.takeUnless { distinct }
                            added?.let(resultArray::put)
                        }
                    }
                }
            }

            fun JSONArray.forEach(action: (Any?) -> Unit) {
                for (index in 0 until length()) {
                    action(get(index))
                }
            }

            fun JSONArray.none(predicate: (Any?) -> Boolean): Boolean {
                for (index in 0 until length()) {
                    if (predicate(get(index))) return false
                }
                return true
            }

            object TakeUnique : Array {
                override fun resolve(elements: List<JSONArray?>): JSONArray? {
                    return elements.filterNotNull().flatten(true)
                }
            }

            /**
             * The primitive strategy picks one whole array instead of merging them; a non-array
             * pick becomes null. Example: TakeElement(TakeLastExisting) on ([1], [2], null) gives
             * [2].
             */
            class TakeElement(private val primitiveConflictStrategy: ConflictStrategy.Primitive) : Array {
                override fun resolve(elements: List<JSONArray?>): JSONArray? {
                    return primitiveConflictStrategy.resolve(elements) as? JSONArray
                }
            }
        }
    }

    enum class JsonType {
        ARRAY, NULL, OBJECT, PRIMITIVE
    }
}
