/*
 * Converts Weight to and from a JSON object with a required units string and a required values
 * object. The values object is decoded as a string-keyed map. Each entry goes to the adapter Moshi
 * resolves for WeightData, so nested entries follow that adapter's required-field rules. fromJson
 * reads keys in any order and checks that both are present at the end; toJson writes units, then
 * values.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WeightJsonAdapter(moshi: Moshi) : JsonAdapter<Weight>() {
    private val options: JsonReader.Options = JsonReader.Options.of("units", "values")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "units")

    /**
     * Built once from a parameterized Map<String, WeightData> type. Moshi's map adapter decodes
     * each entry in turn, so one bad entry fails the whole Weight.
     */
    private val mapOfStringWeightDataAdapter: JsonAdapter<Map<String, WeightData>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    WeightData::class.java), emptySet(), "values")

    override fun toString(): String = "GeneratedJsonAdapter(" + "Weight" + ")"

    override fun fromJson(reader: JsonReader): Weight {
        var units: String? = null
        var values: Map<String, WeightData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    units = stringAdapter.fromJson(reader)
                    if (units == null) {
                        throw Util.unexpectedNull("units", "units", reader)
                    }
                }
                1 -> {
                    // An empty object {} is accepted and gives an empty map; a JSON null fails
                    // just below.
                    values = mapOfStringWeightDataAdapter.fromJson(reader)
                    if (values == null) {
                        throw Util.unexpectedNull("values", "values", reader)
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
        if (units == null) {
            throw Util.missingProperty("units", "units", reader)
        }
        if (values == null) {
            throw Util.missingProperty("values", "values", reader)
        }
        return Weight(
        units = units,
        values = values
        )
    }

    /**
     * Writes units before values, and a null argument throws.
     */
    override fun toJson(writer: JsonWriter, value_: Weight?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("units")
        stringAdapter.toJson(writer, value_.units)
        writer.name("values")
        mapOfStringWeightDataAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
