/*
 * Converts Image to and from a JSON object with url, width and height, all required. fromJson
 * collects the fields in nullable locals, then throws if any is absent, and toJson writes the
 * three keys in order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Looked up with the primitive int class, yet fromJson holds its results in an Int? so a
     * missing key can be told apart from zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "width")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Image").append(')')
    }

    override fun fromJson(reader: JsonReader): Image {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with JSON null fails here through unexpectedNull, while a
                // key that never appears fails later through missingProperty. If a key repeats,
                // the last value wins.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
                    reader)
                2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"url":"a","width":3} reaches this point with height still null, so
        // missingProperty reports height.
        return Image(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        // Null input throws rather than producing JSON null; callers that need null output must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("width")
        intAdapter.toJson(writer, value.width)
        writer.name("height")
        intAdapter.toJson(writer, value.height)
        writer.endObject()
    }
}
