/*
 * Reads and writes PlanModel as a JSON object whose only recognized key is data, handing each list
 * element to the PlanModel.Data adapter taken from the same Moshi instance. Reading skips unknown
 * keys and fails if data is absent or null, and writing emits only the data key.
 */
package com.belvarex.signup.planselection.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [PlanModel].
 * If you make changes to the PlanModel classes, make sure to update this file accordingly.
 */
internal class PlanModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlanModel>() {

    /**
     * selectName returns 0 for data and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfDataAdapter: JsonAdapter<List<PlanModel.Data>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PlanModel.Data::class.java
            ),
            emptySet(),
            "data"
        )

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("PlanModel").append(')')
    }

    /**
     * If data appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): PlanModel {
        var data: List<PlanModel.Data>? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for data throws here, before the missing-property check is
                // reached.
                0 ->
                    data = listOfDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data key arrives here as null and throws, so {} is rejected while {"data":[]}
        // gives an empty list.
        return PlanModel(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlanModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
