/*
 * Converts a JSON object with the required keys id and data to and from EmotionalTagCarouselBlock.
 * fromJson reads the keys in any order and parses the nested data through the
 * EmotionalTagCarouselData adapter. After the object closes, it fails if either key was never
 * seen. toJson writes id and then data.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmotionalTagCarouselBlockJsonAdapter(moshi: Moshi) : JsonAdapter<EmotionalTagCarouselBlock>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val emotionalTagCarouselDataAdapter: JsonAdapter<EmotionalTagCarouselData> = moshi.adapter(EmotionalTagCarouselData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(EmotionalTagCarouselBlock)"

    override fun fromJson(reader: JsonReader): EmotionalTagCarouselBlock {
        var idParse: String? = null
        var dataParse: EmotionalTagCarouselData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null fails immediately, and a duplicate key keeps its last
                    // value.
                    idParse = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    dataParse = this.emotionalTagCarouselDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }

                -1 -> {
                    // Skipping an unknown key also consumes its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run only after endObject, so a block with no data fails here and not inside
        // the loop.
        val id = idParse ?: throw Util.missingProperty("id", "id", reader)
        val data = dataParse ?: throw Util.missingProperty("data_", "data", reader)

        return EmotionalTagCarouselBlock(id, data)
    }

    override fun toJson(writer: JsonWriter, value: EmotionalTagCarouselBlock?) {
        // Writing a null block throws; use nullSafe to allow null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("data")
        this.emotionalTagCarouselDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
