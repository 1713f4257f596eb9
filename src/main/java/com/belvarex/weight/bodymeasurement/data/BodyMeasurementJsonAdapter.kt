/*
 * Converts BodyMeasurement to and from a JSON object with the keys delta and rangeData, handing
 * each value to an adapter taken from Moshi at construction. fromJson reads the object once,
 * matches names against a prebuilt options table and skips unknown keys, so a missing key leaves
 * its field null. toJson writes both keys every time and passes nulls on to the nested adapters.
 */
package com.belvarex.weight.bodymeasurement.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BodyMeasurementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BodyMeasurement>() {
    /**
     * fromJson's when block matches keys by their index here (0 for delta, 1 for rangeData), so
     * reordering these names changes which field a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("delta", "rangeData")

    private val deltaAdapter: JsonAdapter<MeasurementDelta?> = moshi.adapter(MeasurementDelta::class.java,
            emptySet(), "delta")

    /**
     * List<MeasurementData> is erased at runtime, so the parameterized type is built explicitly to
     * get an adapter that knows the element type.
     */
    private val rangeDataAdapter: JsonAdapter<List<MeasurementData>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            MeasurementData::class.java), emptySet(), "rangeData")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BodyMeasurement").append(')')
    }

    override fun fromJson(reader: JsonReader): BodyMeasurement {
        var delta: MeasurementDelta? = null
        var rangeData: List<MeasurementData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> delta = deltaAdapter.fromJson(reader)
                1 -> rangeData = rangeDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BodyMeasurement(
            delta = delta,
            rangeData = rangeData
        )
    }

    override fun toJson(writer: JsonWriter, value_: BodyMeasurement?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delta")
        deltaAdapter.toJson(writer, value_.delta)
        writer.name("rangeData")
        rangeDataAdapter.toJson(writer, value_.rangeData)
        writer.endObject()
    }
}
