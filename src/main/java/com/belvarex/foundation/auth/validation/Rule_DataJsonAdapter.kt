/*
 * Turns a JSON object holding a single "validations" object into Rule.Data and back, passing the
 * nested value through the adapter Moshi supplies for Rule.Data.Validation. Reading fails unless
 * that key is present with a non-null value, and any other key is skipped.
 */
package com.belvarex.foundation.auth.validation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Rule_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Rule.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("validations")

    private val validationAdapter: JsonAdapter<Rule.Data.Validation> = moshi.adapter(Rule.Data.Validation::class.java, emptySet(), "validations")

    override fun toString(): String {
        // Capacity 31 is the exact length of the result: 21 for the prefix, 9 for the type name
        // and 1 for the closing parenthesis.
        val result = 31.let {
            val result= StringBuilder(it)
            result.append("GeneratedJsonAdapter(")
            result.append("Rule.Data")
            result.append(')')
            result
        }.toString()
        return result
    }

    override fun fromJson(reader: JsonReader): Rule.Data {
        var validationsNullable: Rule.Data.Validation? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "validations" and -1 for any other name; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    validationsNullable = validationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validations", "validations", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after the whole object is consumed, so a missing key is reported
        // after reading has finished.
        val result = Rule.Data(
                validations = validationsNullable ?: throw Util.missingProperty("validations", "validations", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Rule.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("validations")
        validationAdapter.toJson(writer, value_.validations)
        writer.endObject()
    }
}
