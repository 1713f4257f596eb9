/*
 * Converts UpdatePasswordBody to and from a JSON object with a single password string, using Moshi
 * reader options to match the key and a delegated String adapter for the value. Reading fails if
 * password is null or never appears, and any other key is skipped. Writing refuses a null body.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi json adapter for [UpdatePasswordBody].
 */
public class UpdatePasswordBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdatePasswordBody>() {
    /**
     * selectName returns index 0 for the password key and -1 for any name that is not in this
     * list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("password")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "password",
        )

    override fun toString(): String = """GeneratedJsonAdapter(UpdatePasswordBody)"""

    override fun fromJson(reader: JsonReader): UpdatePasswordBody {
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"password":"x","extra":1}, password matches 0 and is read, while extra gets -1
            // and is skipped along with its value. If password appears twice, the later value
            // wins.
            when (reader.selectName(options)) {
                0 ->
                    password =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "password",
                                "password",
                                reader,
                            )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key never appeared, so it is reported as a missing property rather
        // than an unexpected null.
        return UpdatePasswordBody(
            password = password ?: throw Util.missingProperty("password", "password", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpdatePasswordBody?,
    ) = if (value_ == null) {
        // Writing needs a non-null body, and a nullable value has to go through nullSafe.
        throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
    } else {
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
        Unit
    }
}
