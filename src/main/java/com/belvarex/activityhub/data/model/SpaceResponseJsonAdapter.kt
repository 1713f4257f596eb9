/*
 * Reads and writes SpaceResponse JSON in Moshi's generated-adapter style, passing the nested
 * object to a SpacesData adapter taken from the given Moshi. Parsing walks the object once, keeps
 * the last data value seen, skips every other name, and throws if data is absent or null.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SpaceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SpaceResponse>() {
    /**
     * selectName returns 0 when the current name is "data" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val spacesDataAdapter: JsonAdapter<SpacesData> = moshi.adapter(SpacesData::class.java, emptySet(), "data")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SpaceResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SpaceResponse {
        var data: SpacesData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for data throws here instead of being stored.
                    data = spacesDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no data key was read, the local is still null and missingProperty throws.
        return SpaceResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpaceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        spacesDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
