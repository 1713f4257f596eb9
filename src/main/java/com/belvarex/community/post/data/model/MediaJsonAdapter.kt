/*
 * Reads and writes Media as a JSON object with the keys url and thumb_135, and both go through one
 * shared nullable String adapter. fromJson collects the values in locals and builds Media after
 * the object closes, so absent keys stay null. toJson always writes both keys, emitting JSON null
 * for null fields.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    /**
     * selectName returns the index in this list, so cases 0 and 1 below must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "thumb_135")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        return StringBuilder(27).append("GeneratedJsonAdapter(").append("Media").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): Media {
        reader.beginObject()
        var url: String? = null
        var thumb135: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> thumb135 = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Media(url, thumb135)
    }

    override fun toJson(writer: JsonWriter, value: Media?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("thumb_135")
        nullableStringAdapter.toJson(writer, value.thumb_135)
        writer.endObject()
    }
}
