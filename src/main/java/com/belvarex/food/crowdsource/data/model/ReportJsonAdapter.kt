/*
 * Converts a Report to and from a JSON object with a single message field, in the shape of a
 * Moshi-generated adapter. Reading skips unknown names and never sets the type, so every parsed
 * Report gets the default type. Writing emits only message.
 */
package com.belvarex.food.crowdsource.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Report>() {
    /**
     * selectName returns 0 for "message" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "message")

    override fun fromJson(reader: JsonReader): Report {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                     // A JSON null for message fails at once instead of being stored.
                     message = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader lined up on the next
                    // property.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no message property fails here, and for a duplicated message key the last
        // value wins.
        return Report(
                message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Report?) {
        if (value_ == null) {
            // A null Report is rejected, so callers that need null values must wrap this adapter
            // with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Report" + ')'
    }
}
