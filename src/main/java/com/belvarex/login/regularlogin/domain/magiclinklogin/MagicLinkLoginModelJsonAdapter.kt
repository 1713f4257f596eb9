/*
 * Maps MagicLinkLoginModel to and from a JSON object whose only field is the string "email".
 * Reading consumes the whole object, keeps the email and skips every other name with its value. It
 * throws if email is null or absent. Writing always emits just the email field.
 */
package com.belvarex.login.regularlogin.domain.magiclinklogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MagicLinkLoginModelJsonAdapter(moshi: Moshi) : JsonAdapter<MagicLinkLoginModel>() {
    /**
     * selectName yields 0 for "email" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "email")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MagicLinkLoginModel").append(')')
    }

    override fun fromJson(reader: JsonReader): MagicLinkLoginModel {
        reader.beginObject()
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If email appears twice, the later value wins. An explicit null throws
                // immediately.
                0 ->
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MagicLinkLoginModel(
                email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MagicLinkLoginModel?) {
        // Nullable values must go through nullSafe(), which handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
