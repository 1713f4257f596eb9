/*
 * Reads and writes MeetingDay as a JSON object with the keys abbr, id and name, sharing one String
 * adapter between both text keys. Reading collects values into nullable locals in whatever order
 * the keys arrive and skips unknown keys. It then builds the object, throwing on a JSON null or a
 * missing key.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetingDayJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MeetingDay>() {
    /**
     * selectName returns a key's index in this list, or -1 for any other key, so this order must
     * match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("abbr", "id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "abbr")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MeetingDay").append(')')
    }

    override fun fromJson(reader: JsonReader): MeetingDay {
        var abbr: String? = null
        var id: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is not rejected; its later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> abbr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abbr",
                        "abbr", reader)
                1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed so that the unknown name and its whole value, nested
                    // or not, are consumed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null and throws here, e.g. {"abbr":"a","id":1} fails
        // on name.
        return MeetingDay(
            abbr = abbr ?: throw Util.missingProperty("abbr", "abbr", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Keys are always written in the order abbr, id, name.
     */
    override fun toJson(writer: JsonWriter, value_: MeetingDay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abbr")
        stringAdapter.toJson(writer, value_.abbr)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
