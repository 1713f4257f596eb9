/*
 * Reads and writes a weight reading as a two-field JSON object, value and unit. It mirrors the
 * heart-rate adapter with the same option indexing, null checks and fixed write order.
 */
package com.belvarex.connected_devices.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
internal class BodyAnalyticItem_WeightItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BodyAnalyticItem.WeightItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value", "unit")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "value")

    private val bodyAnalyticUnitAdapter: JsonAdapter<BodyAnalyticUnit> =
        moshi.adapter(BodyAnalyticUnit::class.java, emptySet(), "unit")

    /**
     * The capacity 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("BodyAnalyticItem.WeightItem")
                .append(')')
        }

    override fun fromJson(reader: JsonReader): BodyAnalyticItem.WeightItem {
        var value__: Float? = null
        var unit: BodyAnalyticUnit? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    value__ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                1 ->
                    unit = bodyAnalyticUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit",
                        "unit", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unrecognised key and skipValue
                    // its value, so a nested object is skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing value or unit key throws missingProperty here, naming both the Kotlin property
        // and the JSON key.
        return BodyAnalyticItem.WeightItem(
            value = value__ ?: throw Util.missingProperty("value__", "value", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BodyAnalyticItem.WeightItem?) {
        // Null is refused rather than written as JSON null, so callers that need nulls must wrap
        // the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        floatAdapter.toJson(writer, value.value)
        writer.name("unit")
        bodyAnalyticUnitAdapter.toJson(writer, value.unit)
        writer.endObject()
    }
}
