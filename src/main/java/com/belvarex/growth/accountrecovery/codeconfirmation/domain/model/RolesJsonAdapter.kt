/*
 * Converts Roles to and from a one-key JSON object. fromJson collects isActive and skips any other
 * key. It then checks, after the object is closed, that the key was found. toJson writes the flag
 * back under the same key.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RolesJsonAdapter(moshi: Moshi) : JsonAdapter<Roles>() {
    override fun toString() = "GeneratedJsonAdapter(${"Roles"})"

    private val options: JsonReader.Options = JsonReader.Options.of("isActive")

    /**
     * A JSON null can still come back as null from this adapter, so the read below rejects it
     * rather than defaulting to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isActive")

    override fun fromJson(reader: JsonReader): Roles {
        var isActive: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "isActive", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so
                    // {"isActive":true,"x":{}} still yields Roles(isActive = true).
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing isActive key fails here with missingProperty instead of defaulting.
        return Roles(
                isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Roles?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }
}
