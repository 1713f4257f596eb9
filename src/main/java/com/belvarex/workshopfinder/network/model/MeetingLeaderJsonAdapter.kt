/*
 * Converts between JSON objects and MeetingLeader values using Moshi, in the same way as the
 * Meeting adapter. Keys are matched by index against the options table, and the values are held in
 * local variables. The object is built after the closing brace has been read. firstName, id and
 * lastName must be present and non-null, while firstNameLastNameInitial may be null or absent.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetingLeaderJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingLeader>() {
    /**
     * Indices 0 to 3 here are the branch numbers in fromJson, so the list and the when must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("firstName", "firstNameLastNameInitial", "id", "lastName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "firstName"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "firstNameLastNameInitial"
    )

    /**
     * 35 is the exact length of the result: 21 for the prefix, 13 for "MeetingLeader" and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MeetingLeader").append(')')
    }

    override fun fromJson(reader: JsonReader): MeetingLeader {
        reader.beginObject()
        var firstName: String? = null
        var firstNameLastNameInitial: String? = null
        var id: String? = null
        var lastName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstName", "firstName",
                    reader
                )

                // There is no null check here, so a JSON null and an absent key both give a null
                // initial.
                1 -> firstNameLastNameInitial = nullableStringAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )

                3 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastName", "lastName",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that was never seen is still null here, and Util.missingProperty raises
        // the error after the whole object has been consumed.
        return MeetingLeader(
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            firstNameLastNameInitial = firstNameLastNameInitial,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
        )
    }

    /**
     * Throws on a null value; otherwise writes all four keys in the order of the options table.
     */
    override fun toJson(writer: JsonWriter, value: MeetingLeader?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("firstNameLastNameInitial")
        nullableStringAdapter.toJson(writer, value.firstNameLastNameInitial)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.endObject()
    }
}
