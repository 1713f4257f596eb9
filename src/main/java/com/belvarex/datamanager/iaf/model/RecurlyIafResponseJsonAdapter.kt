/*
 * Converts between JSON objects and RecurlyIafResponse with Moshi, delegating each of the four
 * fields to a per-type adapter obtained once at construction. Reading matches keys by index
 * against a fixed options table, rejects explicit nulls as soon as they appear, and fails after
 * the object closes if any key was absent. Writing emits all four keys in a fixed order and
 * refuses a null response.
 */
package com.belvarex.datamanager.iaf.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecurlyIafResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecurlyIafResponse>() {
    /**
     * The when branches in fromJson match on the index of each name here, so reordering these
     * names without updating the branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "token", "params", "isFlexUser")
    /**
     * Serves both url and token, since both fields are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")
    private val iafParamsAdapter: JsonAdapter<IafParams> = moshi.adapter(IafParams::class.java, emptySet(), "params")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFlexUser")

    override fun fromJson(reader: JsonReader): RecurlyIafResponse {
        // The nullable locals record which keys have been seen; a key repeated in the input
        // overwrites the earlier value.
        var url: String? = null
        var token: String? = null
        var params: IafParams? = null
        var isFlexUser: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so an extra key such as
            // {"extra":1} is skipped rather than rejected.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a key that is present throws here, separately from the
                    // missing-key error raised after endObject.
                    url = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("url", "url", reader)
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("token", "token", reader)
                }
                2 -> {
                    params = iafParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
                            "params", reader)
                }
                3 -> {
                    isFlexUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFlexUser",
                            "isFlexUser", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any key is absent, this throws; for example, input that has url, token and params but
        // no isFlexUser fails on isFlexUser.
        return RecurlyIafResponse(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                params = params ?: throw Util.missingProperty("params", "params", reader),
                isFlexUser = isFlexUser ?: throw Util.missingProperty("isFlexUser", "isFlexUser", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecurlyIafResponse?) {
        // A null value throws NullPointerException instead of writing a JSON null, so callers that
        // need nulls must wrap the adapter with nullSafe().
        value?.let { _ ->
            writer.beginObject()
            writer.name("url")
            stringAdapter.toJson(writer, value.url)
            writer.name("token")
            stringAdapter.toJson(writer, value.token)
            writer.name("params")
            iafParamsAdapter.toJson(writer, value.params)
            writer.name("isFlexUser")
            booleanAdapter.toJson(writer, value.isFlexUser)
            writer.endObject()
            return
        }
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RecurlyIafResponse)"
    }
}
