/*
 * Reads and writes RecurlySyncResponse by hand as a JSON object. Each field's value goes through a
 * boolean or string adapter taken from the Moshi instance at construction. fromJson collects
 * fields into nullable locals in any key order and builds the object only after the whole object
 * is consumed, so an explicit null and a missing key report different errors. toJson always writes
 * all three keys in a fixed order.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecurlySyncResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecurlySyncResponse>() {
    /**
     * selectName returns indexes in this order: 0 success, 1 created, 2 recurlyId. Reordering
     * these names breaks the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success",
        "created", "recurlyId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "success")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "recurlyId")

    override fun toString(): String = "GeneratedJsonAdapter(RecurlySyncResponse)"

    override fun fromJson(reader: JsonReader): RecurlySyncResponse {
        var success: Boolean? = null
        var created: Boolean? = null
        var recurlyId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once. A repeated key otherwise keeps the last value
                // read.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
                        "success", reader)
                1 -> created = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
                        "created", reader)
                2 -> recurlyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recurlyId",
                        "recurlyId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only here. For example, {"success":true,"created":false} fails
        // on recurlyId.
        return RecurlySyncResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            recurlyId = recurlyId ?: throw Util.missingProperty("recurlyId", "recurlyId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecurlySyncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.name("created")
        booleanAdapter.toJson(writer, value_.created)
        writer.name("recurlyId")
        stringAdapter.toJson(writer, value_.recurlyId)
        writer.endObject()
    }
}
