/*
 * Reads and writes RecoveryCodeRequest as a JSON object whose only property is the string key;
 * other names are skipped on read.
 */
package com.belvarex.growth.accountrecovery.entrypoint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RecoveryCodeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecoveryCodeRequest>() {
    /**
     * selectName returns 0 for "key" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "key"
    )

    /**
     * Capacity 41 is the exact length of the result: 21 for the prefix, 19 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RecoveryCodeRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RecoveryCodeRequest {
        var key: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If key appears more than once, the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // KEY
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An object without key throws, so {} fails while {"key":"a","x":1} yields key "a".
        return RecoveryCodeRequest(key ?: throw Util.missingProperty("key", "key", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RecoveryCodeRequest?) {
        // Callers must wrap the adapter with nullSafe() to write a null request.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
