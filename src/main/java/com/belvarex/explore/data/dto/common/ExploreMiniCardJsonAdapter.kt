/*
 * Reads and writes ExploreMiniCard, an object with string id and gruid plus a nested data object.
 * The nested object is passed to the ExploreMiniCardData adapter that Moshi supplies, so its
 * required-field checks apply inside this one. All three fields are required here. A missing key
 * or a JSON null fails, and error messages name the data property "data_" while the JSON key is
 * "data".
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreMiniCardJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreMiniCard>() {

    /**
     * Index 0 is id, 1 is gruid and 2 is data, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "gruid", "data")

    /**
     * Shared by id and gruid, which are both required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Resolved through Moshi, so whatever adapter is registered for ExploreMiniCardData is used
     * for the nested object.
     */
    private val exploreMiniCardDataAdapter: JsonAdapter<ExploreMiniCardData> =
            moshi.adapter(ExploreMiniCardData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ExploreMiniCard {
        reader.beginObject()
        var id: String? = null
        var gruid: String? = null
        var data: ExploreMiniCardData? = null

        // For example, {"id":"a","gruid":"b","x":1,"data":{...}} skips x and returns
        // ExploreMiniCard("a","b",data).
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> gruid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gruid",
                        "gruid", reader)
                // A failure inside the nested adapter propagates out of this call unchanged.
                2 -> data = exploreMiniCardDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExploreMiniCard(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                gruid = gruid ?: throw Util.missingProperty("gruid", "gruid", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Null input throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ExploreMiniCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the order id, gruid, data, whatever their order in the input.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("gruid")
        stringAdapter.toJson(writer, value.gruid)
        writer.name("data")
        exploreMiniCardDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExploreMiniCard)"
    }
}
