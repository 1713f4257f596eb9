/*
 * Moshi adapter that reads and writes UpdateEmailBody as a JSON object with one string field,
 * wwEmail.
 */
package com.belvarex.foundation.auth.validation.email

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ref: com.belvarex.foundation.auth.validation.email.UpdateEmailBody
 */
class UpdateEmailBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateEmailBody>() {
    /**
     * selectName returns the matching index in this list, so 0 means wwEmail and -1 means any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("wwEmail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "wwEmail")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UpdateEmailBody" + ")"
    }

    override fun fromJson(reader: JsonReader): UpdateEmailBody {
        reader.beginObject()
        var wwEmail: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while a missing key fails only when
                // the object is built after endObject.
                0 -> wwEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wwEmail", "wwEmail",
                    reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UpdateEmailBody(
            wwEmail = wwEmail ?: throw Util.missingProperty("wwEmail", "wwEmail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateEmailBody?) {
        // Null cannot be written directly; a nullable value must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wwEmail")
        stringAdapter.toJson(writer, value_.wwEmail)
        writer.endObject()
    }
}
