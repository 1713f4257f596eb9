/*
 * Converts WeightData to and from a JSON object whose rawData and change keys are both required
 * numbers. fromJson accepts the keys in any order and skips unknown ones. It builds the model only
 * after both keys have been seen. toJson writes rawData first, then change.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeightDataJsonAdapter(moshi: Moshi) : JsonAdapter<WeightData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rawData", "change")

    /**
     * One float adapter serves both fields because they share the same type.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
            emptySet(), "rawData")

    override fun toString(): String = "GeneratedJsonAdapter(" + "WeightData" + ")"

    override fun fromJson(reader: JsonReader): WeightData {
        var rawData: Float? = null
        var change: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns 0 for rawData, 1 for change, or -1 for any other key; for example,
            // {"change":-0.4,"rawData":72.1,"note":"x"} sets change, then rawData, then skips
            // note.
            when (reader.selectName(options)) {
                0 -> {
                    rawData = floatAdapter.fromJson(reader)
                    if (rawData == null) {
                        throw Util.unexpectedNull("rawData", "rawData", reader)
                    }
                }
                1 -> {
                    change = floatAdapter.fromJson(reader)
                    if (change == null) {
                        throw Util.unexpectedNull("change", "change", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, so {"rawData":72.1} is consumed in full
        // before it fails on change below.
        if (rawData == null) {
            throw Util.missingProperty("rawData", "rawData", reader)
        }
        if (change == null) {
            throw Util.missingProperty("change", "change", reader)
        }
        return WeightData(
        rawData = rawData,
        change = change
        )
    }

    /**
     * A null argument throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: WeightData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rawData")
        floatAdapter.toJson(writer, value_.rawData)
        writer.name("change")
        floatAdapter.toJson(writer, value_.change)
        writer.endObject()
    }
}
