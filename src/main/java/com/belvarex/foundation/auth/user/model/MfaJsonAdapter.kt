/*
 * Turns Mfa into a JSON object with the single required key "enabled", and reads it back. fromJson
 * skips unknown keys. It throws if "enabled" is missing or holds null, so a returned Mfa always
 * carries a real Boolean. toJson rejects a null Mfa instead of writing JSON null.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MfaJsonAdapter(moshi: Moshi) : JsonAdapter<Mfa>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")
    /**
     * Uses the Boolean type for the key, so a JSON null is read back as null and then rejected
     * below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): Mfa {
        var enabled: Boolean? = null
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0-> {
                    // A JSON null throws here at once instead of leaving enabled unset and failing
                    // later as missing.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                }
                 -1 -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when the key never appeared. If the key is repeated, the last value read is
        // kept.
        if(enabled == null) throw Util.missingProperty("enabled", "enabled", reader)
        return Mfa(enabled)
    }

    override fun toJson(writer: JsonWriter, value: Mfa?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("enabled")
            booleanAdapter.toJson(writer, value.enabled)
            endObject()
        }
    }


    override fun toString(): String {
        return buildString(25) { append("GeneratedJsonAdapter").append('(').append("Mfa").append(')') }
    }
}
