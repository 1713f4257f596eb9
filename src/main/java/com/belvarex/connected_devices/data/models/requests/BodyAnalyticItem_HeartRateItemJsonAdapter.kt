/*
 * Reads and writes a heart-rate reading as a JSON object with four fields, in Moshi's adapter
 * style. The options table turns each field name into an index that fromJson's when branches
 * match. The float and unit adapters are fetched once from Moshi at construction and reused on
 * every call. fromJson collects fields into nullable locals and builds the item only after the
 * object closes, while toJson writes the same four names in a fixed order.
 */
package com.belvarex.connected_devices.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName")
internal class BodyAnalyticItem_HeartRateItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BodyAnalyticItem.HeartRateItem>() {
    /**
     * Positions here are the indices 0 to 3 matched in fromJson, so reordering the names requires
     * reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "unit",
        "bloodPressureDiastole", "bloodPressureSystole")

    /**
     * One float adapter serves all three float fields.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "value")

    private val bodyAnalyticUnitAdapter: JsonAdapter<BodyAnalyticUnit> =
        moshi.adapter(BodyAnalyticUnit::class.java, emptySet(), "unit")

    /**
     * The capacity 52 is exactly the length of the built text: 21 characters for the prefix, 30
     * for the class name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("BodyAnalyticItem.HeartRateItem").append(')')
    }

    override fun fromJson(reader: JsonReader): BodyAnalyticItem.HeartRateItem {
        // Each local stays null until its key is seen, and a repeated key overwrites the earlier
        // value.
        var value__: Float? = null
        var unit: BodyAnalyticUnit? = null
        var bloodPressureDiastole: Float? = null
        var bloodPressureSystole: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a field throws at once, unlike an absent field, which
                // is only reported after the whole object is read.
                0 ->
                    value__ = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)
                1 ->
                    unit = bodyAnalyticUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit",
                        "unit", reader)
                2 ->
                    bloodPressureDiastole =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bloodPressureDiastole",
                            "bloodPressureDiastole", reader)
                3 ->
                    bloodPressureSystole =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bloodPressureSystole",
                            "bloodPressureSystole", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BodyAnalyticItem.HeartRateItem(
            value = value__ ?: throw Util.missingProperty("value__", "value", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
            bloodPressureDiastole =
                bloodPressureDiastole ?: throw Util.missingProperty("bloodPressureDiastole",
                    "bloodPressureDiastole", reader),
            bloodPressureSystole =
                bloodPressureSystole ?: throw Util.missingProperty("bloodPressureSystole",
                    "bloodPressureSystole", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BodyAnalyticItem.HeartRateItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        floatAdapter.toJson(writer, value.value)
        writer.name("unit")
        bodyAnalyticUnitAdapter.toJson(writer, value.unit)
        writer.name("bloodPressureDiastole")
        floatAdapter.toJson(writer, value.bloodPressureDiastole)
        writer.name("bloodPressureSystole")
        floatAdapter.toJson(writer, value.bloodPressureSystole)
        writer.endObject()
    }
}
