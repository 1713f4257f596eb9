/*
 * Converts Meta to and from a JSON object with the keys status and message, and both are
 * mandatory. fromJson reads fields in any order into nullable locals and checks their presence
 * only after endObject. An explicit JSON null raises unexpectedNull immediately, while an absent
 * key raises missingProperty at the end. toJson writes both fields in a fixed order.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
    /**
     * The order of these keys fixes the indexes tested below: 0 is status and 1 is message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String {
        return StringBuilder(26).append("GeneratedJsonAdapter(").append("Meta").append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): Meta {
        // A null local here means the key has not been seen yet. If a key repeats, the last value
        // wins.
        var status: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        message = stringAdapter.fromJson(reader)
                        // Explicit null is rejected here because message is a non-null String in
                        // Meta.
                        if (message == null) {
                            throw Util.unexpectedNull("message", "message", reader)
                        }
                    }
                } else {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Example: {"status":200} leaves message null, so parsing fails here with missingProperty
        // for message.
        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        return Meta(status, message)
    }

    override fun toJson(writer: JsonWriter, value: Meta?) {
        if (value == null) {
            // A null Meta is rejected. Callers needing nullable output must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
