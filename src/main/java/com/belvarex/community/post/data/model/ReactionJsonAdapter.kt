/*
 * Converts a Reaction to and from a JSON object with "reaction_type" and "count" keys. fromJson
 * scans keys in any order and sends each known one to the enum or Int adapter. It skips all other
 * keys and builds the Reaction only after the object ends, throwing if either key is missing or
 * null.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Reaction>() {
    /**
     * selectName returns the index of the matching name in this list, so 0 is reaction_type and 1
     * is count in the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reaction_type", "count")
    private val typeAdapter: JsonAdapter<Reaction.Type> = moshi.adapter(Reaction.Type::class.java,
            emptySet(), "type")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "count")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Reaction").append(')')
    }

    override fun fromJson(reader: JsonReader): Reaction {
        var type: Reaction.Type? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1 and falls to else, where both the name and its whole
            // value are skipped.
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "reaction_type", reader)
                1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                    "count", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Reaction(
            type = type ?: throw Util.missingProperty("type", "reaction_type", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Reaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reaction_type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
