/*
 * Reads and writes an ExploreMiniCardCarouselBlock as a JSON object with "id" and "data" keys. The
 * string goes through Moshi's String adapter, and the nested object goes through whatever adapter
 * Moshi resolves for ExploreMiniCardCarouselData. fromJson accepts the keys in any order and then
 * builds the block, while toJson writes them back in a fixed order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreMiniCardCarouselBlockJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreMiniCardCarouselBlock>() {
    /**
     * Position in this list is the index selectName returns, so 0 is "id" and 1 is "data", and the
     * when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val exploreMiniCardCarouselDataAdapter: JsonAdapter<ExploreMiniCardCarouselData> =
            moshi.adapter(ExploreMiniCardCarouselData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(ExploreMiniCardCarouselBlock)"

    override fun fromJson(reader: JsonReader): ExploreMiniCardCarouselBlock {
        var id: String? = null
        var data: ExploreMiniCardCarouselData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                0 -> id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                                reader)
                1 -> data =
                        exploreMiniCardCarouselDataAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required: an absent key throws missingProperty here, while an explicit
        // JSON null has already thrown unexpectedNull inside the loop.
        return ExploreMiniCardCarouselBlock(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExploreMiniCardCarouselBlock?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("data")
        exploreMiniCardCarouselDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
