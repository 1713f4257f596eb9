/*
 * Converts a MeasurementDelta to and from a JSON object with the keys initial, latest and delta.
 * The two nested objects go through the adapter Moshi resolves for MeasurementData, so their keys
 * and parsing follow that adapter. The delta value goes through a nullable Float adapter. Reading
 * matches each key against an options table and skips unknown ones, while writing emits the fields
 * in the fixed order initial, latest, delta.
 */
package com.belvarex.weight.bodymeasurement.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeasurementDeltaJsonAdapter(moshi: Moshi) : JsonAdapter<MeasurementDelta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("initial", "latest", "delta")
    /**
     * This one adapter serves both initial and latest.
     */
    private val nullableMeasurementDataAdapter: JsonAdapter<MeasurementData?> = moshi.adapter(MeasurementData::class.java, emptySet(), "initial")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "delta")

    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(").append("MeasurementDelta").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MeasurementDelta {
        var initial: MeasurementData? = null
        var latest: MeasurementData? = null
        var delta: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. For example,
            // {"delta":1.5,"extra":0} sets delta to 1.5, skips extra, and leaves initial and
            // latest null.
            when (reader.selectName(options)) {
                0 -> initial = nullableMeasurementDataAdapter.fromJson(reader)
                1 -> latest = nullableMeasurementDataAdapter.fromJson(reader)
                2 -> delta = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MeasurementDelta(initial, latest, delta)
    }

    override fun toJson(writer: JsonWriter, value_: MeasurementDelta?) {
        // A null MeasurementDelta is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("initial")
        nullableMeasurementDataAdapter.toJson(writer, value_.initial)
        writer.name("latest")
        nullableMeasurementDataAdapter.toJson(writer, value_.latest)
        writer.name("delta")
        nullableFloatAdapter.toJson(writer, value_.delta)
        writer.endObject()
    }
}
