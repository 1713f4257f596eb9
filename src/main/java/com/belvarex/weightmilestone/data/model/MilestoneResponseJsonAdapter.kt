/*
 * Converts the nested milestone object to and from JSON with exactly two required string keys, id
 * and name. fromJson matches each key against a fixed options table, holds decoded values in
 * nullable locals and builds MilestoneResponse only after the whole object is consumed. toJson
 * writes both keys in a fixed order.
 */
package com.belvarex.weightmilestone.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for `MilestoneResponse`.
 */
internal class MilestoneResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MilestoneResponse>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order: 0 is id, 1 is name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("MilestoneResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): MilestoneResponse {
        var id: String? = null
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while the object is still
                // being read.
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                1 ->
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                -1 -> {
                    // Any key not in options is skipped together with its whole value, so extra
                    // keys never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null and is reported as missingProperty; id
        // is checked before name, so it is reported first when both are absent.
        return MilestoneResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MilestoneResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
