/*
 * Converts between a JSON object holding one string field, "key", and CheckCredentialModel using
 * Moshi's streaming reader and writer. Reading goes through the object once, keeps the value of
 * "key", skips every other name, and builds the model only after the object closes.
 */
package com.belvarex.login.entrypoint.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckCredentialModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckCredentialModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "key")

    /**
     * Capacity 42 is the exact length of "GeneratedJsonAdapter(CheckCredentialModel)": 21 + 20 + 1
     * characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CheckCredentialModel").append(')')
    }

    override fun fromJson(reader: JsonReader): CheckCredentialModel {
        reader.beginObject()
        var key: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "key" and -1 for any other name, and a repeated "key"
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here at once, while an absent "key" fails only
                    // after the object is read, with a missing-property error.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckCredentialModel(
            key = key ?: throw Util.missingProperty("key", "key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckCredentialModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
