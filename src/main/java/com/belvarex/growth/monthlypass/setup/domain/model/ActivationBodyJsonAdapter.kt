/*
 * Moshi adapter that converts ActivationBody to and from a JSON object with four required string
 * fields. fromJson reads keys in any order into nullable locals and builds the object only after
 * the closing brace, so a missing key fails only after the whole object has been read. toJson
 * writes the fields in a fixed order.
 */
package com.belvarex.growth.monthlypass.setup.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ActivationBody>() {
    /**
     * The position of each name here sets the selectName result, 0 to 3, that fromJson matches;
     * reordering the names means reordering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("username", "password", "uuid", "timezone")

    /**
     * All four fields share this one String adapter, even though it is requested under the
     * username name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "username")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ActivationBody").append(')')
    }

    override fun fromJson(reader: JsonReader): ActivationBody {
        var username: String? = null
        var password: String? = null
        var uuid: String? = null
        var timezone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws at once instead of being treated as
                // absent.
                0 -> username =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> password =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                2 -> uuid =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                3 -> timezone =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which raises a missing-property error
        // here.
        return ActivationBody(
            username =
            username ?: throw Util.missingProperty("username", "username", reader),
            password =
            password ?: throw Util.missingProperty("password", "password", reader),
            uuid =
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            timezone =
            timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivationBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.endObject()
    }
}
