/*
 * Converts a string-keyed map of plain Kotlin values to and from a JSON object, passing through a
 * map of JsonElement handled by the library's map serializer. Reading turns each element
 * recursively into null, a mutable list, a mutable map, a string, a boolean, a long or a double.
 * Writing turns nulls, booleans, numbers, strings, enums, arrays, lists and maps into elements and
 * rejects anything else with IllegalArgumentException. Types can change on a round trip: an Int 3
 * comes back as a Long 3.
 */
package com.belvarex.analytics.uas.api.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

object MapStringSerializer : KSerializer<Map<String, Any?>> {
    override val descriptor = PrimitiveSerialDescriptor(
        "MapString",
        PrimitiveKind.STRING,
    )
    private val baseSerializer: KSerializer<Map<String, JsonElement>> =
        MapSerializer(String.serializer(), JsonElement.serializer())

    override fun deserialize(decoder: Decoder): Map<String, Any?> {
        val map = decoder.decodeSerializableValue(baseSerializer)
        return map.mapValuesTo(mutableMapOf()) { toAny(it.value) }
    }

    private fun toAny(element: JsonElement): Any? = when (element) {
        JsonNull -> null
        is JsonArray -> toArray(element)
        is JsonObject -> toMap(element)
        is JsonPrimitive -> toAny(element)
    }

    private fun toArray(array: JsonArray): MutableList<Any?> = array.mapTo(mutableListOf()) { toAny(it) }

    private fun toMap(obj: JsonObject): MutableMap<String, Any?> = obj.mapValuesTo(mutableMapOf()) { toAny(it.value) }

    /**
     * Quoted values stay strings even when they read as true or 5. Unquoted ones try boolean, then
     * long, then double, so 5 gives Long 5 and 5.5 gives Double 5.5.
     */
    private fun toAny(primitive: JsonPrimitive): Any? = when {
        primitive.isString -> primitive.content
        else -> primitive.booleanOrNull ?: primitive.longOrNull ?: primitive.doubleOrNull ?: primitive.content
    }

    override fun serialize(encoder: Encoder, value: Map<String, Any?>) {
        encoder.encodeSerializableValue(baseSerializer, value.mapValuesTo(mutableMapOf()) { toJsonElement(it.value) })
    }

    private fun toJsonElement(value: Any?): JsonElement =
        when (value) {
            null -> JsonNull
            is JsonElement -> value
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is String -> JsonPrimitive(value)
            is Array<*> -> toJsonArray(value)
            is Enum<*> -> JsonPrimitive(value.name)
            is List<*> -> toJsonArray(value)
            is Map<*, *> -> toJsonObject(value)
            else -> throw IllegalArgumentException("Cannot convert $value to JsonElement")
        }

    private fun toJsonArray(array: Array<*>): JsonArray = JsonArray(array.mapTo(mutableListOf()) { toJsonElement(it) })

    private fun toJsonArray(list: List<*>): JsonArray = JsonArray(list.mapTo(mutableListOf()) { toJsonElement(it) })

    private fun toJsonObject(map: Map<*, *>): JsonObject =
        JsonObject(buildMap(map.size) { map.forEach { (k, v) -> put(k as String, toJsonElement(v)) } })
}
