/*
 * Converts a MeasurementData object to and from a JSON object with the nullable keys recordedAt,
 * value and unit. fromJson walks the object once. It matches each key against a prebuilt options
 * table and hands the value to a string or float adapter obtained from the Moshi instance. toJson
 * writes the fields in the fixed order recordedAt, value, unit through the same adapters.
 */
package com.belvarex.weight.bodymeasurement.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeasurementDataJsonAdapter(moshi: Moshi) : JsonAdapter<MeasurementData>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is recordedAt, 1 is value
     * and 2 is unit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recordedAt", "value", "unit")
    /**
     * This one string adapter serves both recordedAt and unit.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "recordedAt")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("MeasurementData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MeasurementData {
        var recordedAt: String? = null
        var value: Float? = null
        var unit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key missing from the input leaves its field null, and a repeated key keeps the
            // last value read.
            when (reader.selectName(options)) {
                0 -> recordedAt = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableFloatAdapter.fromJson(reader)
                2 -> unit = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields do not fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeasurementData(recordedAt, value, unit)
    }

    override fun toJson(writer: JsonWriter, value_: MeasurementData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recordedAt")
        nullableStringAdapter.toJson(writer, value_.recordedAt)
        writer.name("value")
        nullableFloatAdapter.toJson(writer, value_.value)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
