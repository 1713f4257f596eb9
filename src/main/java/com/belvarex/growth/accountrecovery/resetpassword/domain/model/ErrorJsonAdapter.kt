/*
 * Reads and writes Error as a JSON object whose only recognised key is "message", using the String
 * adapter from Moshi. Other keys are skipped when reading, and writing emits only the message.
 */
package com.belvarex.growth.accountrecovery.resetpassword.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "message")

    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Error").append(')') }

    /**
     * message is required. A JSON null throws unexpectedNull immediately, and an object without
     * the key throws missingProperty after endObject. For {"message":"x","code":5} the result is
     * an Error with message x.
     */
    override fun fromJson(reader: JsonReader): Error {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Error(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
