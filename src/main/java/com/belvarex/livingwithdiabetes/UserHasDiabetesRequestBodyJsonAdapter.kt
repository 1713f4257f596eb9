/*
 * Moshi adapter that converts UserHasDiabetesRequestBody to and from a JSON object with one
 * hasDiabetes boolean. Reading walks the object's names, decodes the matching field through the
 * boolean adapter and skips any other field, then builds the body. Writing emits only that field.
 */
package com.belvarex.livingwithdiabetes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserHasDiabetesRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UserHasDiabetesRequestBody>() {
    /**
     * Name table for selectName: index 0 is hasDiabetes, and -1 means any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasDiabetes")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasDiabetes")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("UserHasDiabetesRequestBody").append(')')
        }

    override fun fromJson(reader: JsonReader): UserHasDiabetesRequestBody {
        // Stays null until the field is read, so a missing field can be detected after the loop.
        var hasDiabetes: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null here throws instead of being treated as missing.
                0 -> hasDiabetes = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasDiabetes", "hasDiabetes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"other":1} leaves hasDiabetes null and throws missingProperty, while
        // {"hasDiabetes":true,"hasDiabetes":false} keeps the last value, false.
        return UserHasDiabetesRequestBody(
            hasDiabetes = hasDiabetes ?: throw Util.missingProperty("hasDiabetes", "hasDiabetes",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserHasDiabetesRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasDiabetes")
        booleanAdapter.toJson(writer, value_.hasDiabetes)
        writer.endObject()
    }
}
