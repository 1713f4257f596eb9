/*
 * Reads and writes MFAMetaData as a JSON object with two string members, "telephoneNumber" and
 * "email". A single String adapter from Moshi serves both fields. fromJson accepts the keys in any
 * order and skips unknown ones. It fails on a JSON null at once, and on a missing key only after
 * the object closes.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MFAMetaDataJsonAdapter(moshi: Moshi) : JsonAdapter<MFAMetaData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("telephoneNumber", "email")

    /**
     * This one adapter decodes and encodes email too. The "telephoneNumber" argument only labels
     * it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "telephoneNumber")

    /**
     * Capacity 33 is 21 for "GeneratedJsonAdapter(" plus 11 for "MFAMetaData" plus 1 for ")".
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("MFAMetaData").append(')') }

    override fun fromJson(reader: JsonReader): MFAMetaData {
        var telephoneNumber: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If "telephoneNumber" appears twice, the second value overwrites the first.
                0 -> telephoneNumber = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("telephoneNumber", "telephoneNumber", reader)
                1 -> email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email", "email", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"telephoneNumber":"x"} passes the loop, then fails here because email is still null.
        return MFAMetaData(telephoneNumber ?: throw Util.missingProperty("telephoneNumber",
                "telephoneNumber", reader),
                email ?: throw Util.missingProperty("email", "email", reader))
    }

    /**
     * The writer emits telephoneNumber before email, and a null MFAMetaData throws rather than
     * producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MFAMetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("telephoneNumber")
        this.stringAdapter.toJson(writer, value_.telephoneNumber)
        writer.name("email")
        this.stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
