/*
 * Reads and writes EnvelopedBody JSON for one payload type, using a payload adapter that Moshi
 * supplies for the single type argument. fromJson walks the object once and matches keys by their
 * position in options. It requires all three fields to be present and non-null. toJson writes them
 * back in a fixed order under the same JSON names.
 */
package com.belvarex.networking.envelope.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class EnvelopedBodyJsonAdapter<T : Any> (
    moshi: Moshi, types: Array<Type>
) : JsonAdapter<EnvelopedBody<T>>() {

    init {
        // Moshi passes the type arguments of EnvelopedBody, and exactly one is needed because
        // types[0] selects the payload adapter below.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    /**
     * selectName returns 0, 1 or 2 in this order, so the list must stay in step with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "payload")

    override fun toString(): String {
        return "GeneratedJsonAdapter(${("EnvelopedBody")})"
    }

    override fun fromJson(reader: JsonReader): EnvelopedBody<T> {
        var status: String? = null
        var message: String? = null
        var payload: T? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> message =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                // An explicit JSON null under value throws here, so every envelope must carry a
                // non-null payload.
                2 -> payload =
                    tNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object leaves its local null, which throws missingProperty here;
        // for example, an object with only status and message fails on payload.
        return EnvelopedBody(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            payload = payload ?: throw Util.missingProperty("payload", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EnvelopedBody<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("value")
        tNullableAnyAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
