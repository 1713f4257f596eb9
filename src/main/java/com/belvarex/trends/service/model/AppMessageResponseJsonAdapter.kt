/*
 * Converts AppMessageResponse to and from a JSON object with a single key field, using the String
 * adapter Moshi supplies.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * [AppMessageResponse] {
 * 	"key": string
 * }
 * ```
 */
class AppMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppMessageResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")

    override fun toString(): String = "GeneratedJsonAdapter(AppMessageResponse)"

    override fun fromJson(reader: JsonReader): AppMessageResponse {
        var key: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null key value throws; a missing key falls back to an empty string in the
                // constructor call below; any other name is skipped.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppMessageResponse(
                key = key ?: ""
        )
    }

    /**
     * Writes exactly one name; passing null throws, so callers wanting null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AppMessageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.endObject()
    }
}
