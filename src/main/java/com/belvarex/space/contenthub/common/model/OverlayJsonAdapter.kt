/*
 * Converts Overlay to and from a JSON object with the keys type and hexColor, reusing one string
 * adapter for both values.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OverlayJsonAdapter(moshi: Moshi) : JsonAdapter<Overlay>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "hexColor")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun toString() = buildString(29) {
        append("GeneratedJsonAdapter(").append("Overlay").append(')')
    }

    /**
     * Neither key is required. A missing key or a JSON null leaves that field null, and any other
     * key is skipped along with its value.
     */
    override fun fromJson(reader: JsonReader): Overlay {
        reader.beginObject()
        var type: String? = null
        var hexColor: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> hexColor = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Overlay(
            type = type,
            hexColor = hexColor
        )
    }

    /**
     * A null Overlay is refused with an exception rather than written as JSON null. Otherwise both
     * keys are always written, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value: Overlay?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("hexColor")
        nullableStringAdapter.toJson(writer, value.hexColor)
        writer.endObject()
    }
}
