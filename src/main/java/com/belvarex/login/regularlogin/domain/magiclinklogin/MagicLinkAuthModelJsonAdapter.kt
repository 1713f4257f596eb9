/*
 * Converts MagicLinkAuthModel to and from a JSON object with one string field, "key". Reading
 * walks every name in the object, keeps the matching value and skips anything else, then builds
 * the model only after the object is fully consumed. Writing always emits exactly that one field.
 */
package com.belvarex.login.regularlogin.domain.magiclinklogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MagicLinkAuthModelJsonAdapter(moshi: Moshi) : JsonAdapter<MagicLinkAuthModel>() {
    /**
     * selectName returns 0 for "key" and -1 for any other name, which matches the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "key")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("MagicLinkAuthModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MagicLinkAuthModel {
        reader.beginObject()
        var key: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, before construction is reached. A
                // repeated key keeps its last value.
                0 ->
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                            reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws a missing-property error here, after endObject has already consumed
        // the whole object.
        return MagicLinkAuthModel(
                key = key ?: throw Util.missingProperty("key", "key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MagicLinkAuthModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
