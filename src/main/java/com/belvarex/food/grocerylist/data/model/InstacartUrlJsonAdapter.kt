/*
 * Converts InstacartUrl to and from a JSON object with a required "url" string and an optional
 * "status" string, using Moshi. fromJson matches field names against a fixed options table, holds
 * each value in a local and skips unknown fields. It builds the object only after the closing
 * brace, so a missing "url" fails there. toJson writes both fields in fixed order and rejects a
 * null value.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InstacartUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstacartUrl>() {
    /**
     * Index order here is what selectName returns, so 0 must stay "url" and 1 "status" to match
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("InstacartUrl").append(')')
    }

    override fun fromJson(reader: JsonReader): InstacartUrl {
        var url: String? = null
        var status: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "url" fails at once instead of being stored as null.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped so the reader is left on the next
                    // field.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InstacartUrl(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                status = status
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstacartUrl?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("status")
        // status is written even when null.
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
