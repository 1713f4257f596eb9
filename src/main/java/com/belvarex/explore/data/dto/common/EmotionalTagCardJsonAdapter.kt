/*
 * Converts a JSON object with the required keys id, gruid and data to and from EmotionalTagCard.
 * fromJson accepts the keys in any order and sends both id and gruid through one string adapter
 * and data through the EmotionalTagDto adapter. Only after the object closes does it check that
 * each key was seen. toJson writes the three keys in a fixed order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmotionalTagCardJsonAdapter(moshi: Moshi) : JsonAdapter<EmotionalTagCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "gruid", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val emotionalTagDtoAdapter: JsonAdapter<EmotionalTagDto> = moshi.adapter(EmotionalTagDto::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(EmotionalTagCard)"

    override fun fromJson(reader: JsonReader): EmotionalTagCard {
        var idParse: String? = null
        var gruidParse: String? = null
        var dataParse: EmotionalTagDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null fails here at once with an unexpected-null error,
                    // while a repeated key just overwrites the earlier value.
                    idParse = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    gruidParse = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gruid", "gruid", reader)
                }

                2 -> {
                    // In the error, data_ is the property name that is reported and data is the
                    // JSON key.
                    dataParse = this.emotionalTagDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }

                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key can only be detected once the whole object is consumed; an object with id
        // and data but no gruid gets through the loop and fails at the gruid check.
        val id = idParse ?: throw Util.missingProperty("id", "id", reader)
        val gruid = gruidParse ?: throw Util.missingProperty("gruid", "gruid", reader)
        val data = dataParse ?: throw Util.missingProperty("data_", "data", reader)

        return EmotionalTagCard(id, gruid, data)
    }

    override fun toJson(writer: JsonWriter, value: EmotionalTagCard?) {
        // Null cards are rejected; callers writing nullable values must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("gruid")
        this.stringAdapter.toJson(writer, value.gruid)
        writer.name("data")
        this.emotionalTagDtoAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
