/*
 * Converts ShowPlayable to and from JSON. Reading matches each property name against a fixed
 * option table and decodes both values through one shared String adapter. Writing emits
 * description, then type. Both fields are required: an explicit null fails at once, while a
 * missing key fails only after the object ends.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShowPlayableJsonAdapter(moshi: Moshi) : JsonAdapter<ShowPlayable>() {
    /**
     * The indices here drive the when in fromJson: 0 is description and 1 is type.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("description", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "description")

    /**
     * The capacity of 34 matches the label exactly: 21 characters of prefix, 12 for the name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ShowPlayable").append(')') }

    override fun fromJson(reader: JsonReader): ShowPlayable {
        reader.beginObject()
        var description: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description",
                                reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped. skipName has to run first because selectName
                    // leaves an unmatched name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value, and a key that never appeared throws
        // missingProperty here.
        return ShowPlayable(
                description = description ?: throw Util.missingProperty("description",
                        "description", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShowPlayable?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
