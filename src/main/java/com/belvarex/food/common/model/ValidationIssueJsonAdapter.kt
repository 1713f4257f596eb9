/*
 * Converts a ValidationIssue to and from a JSON object with a single string field, "issue".
 * Reading walks every name in the object, keeps the "issue" value and skips all others. Writing
 * emits only that field. Both directions share one String adapter, obtained from the Moshi
 * instance passed to the constructor.
 */
package com.belvarex.food.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationIssueJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationIssue>() {
    /**
     * selectName returns 0 for "issue" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("issue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "issue")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ValidationIssue").append(')')
    }

    override fun fromJson(reader: JsonReader): ValidationIssue {
        var issue: String? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    issue = stringAdapter.fromJson(reader)
                    if (issue == null) {
                        // An explicit JSON null for "issue" fails here, rather than being reported
                        // later as a missing property.
                        throw Util.unexpectedNull("issue", "issue", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "issue" never appeared, missingProperty is thrown. If the key appears twice, the last
        // value wins.
        return ValidationIssue(
            issue = issue ?: throw Util.missingProperty("issue", "issue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValidationIssue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("issue")
        stringAdapter.toJson(writer, value_.issue)
        writer.endObject()
    }
}
