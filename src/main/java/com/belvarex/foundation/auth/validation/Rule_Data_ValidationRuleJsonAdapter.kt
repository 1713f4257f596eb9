/*
 * Maps a ValidationRule object with the optional keys min, max, required and regex to and from
 * JSON. Nothing here is mandatory: a key that is absent and a key whose value is null both leave
 * the property null, and neither raises an error. Unknown keys are skipped.
 */
package com.belvarex.foundation.auth.validation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Rule_Data_ValidationRuleJsonAdapter(moshi: Moshi) : JsonAdapter<Rule.Data.ValidationRule>() {
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "required", "regex")

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts JSON null, so min and max
     * can stay null; the Boolean adapter below behaves the same way.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "min")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "required")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "regex")

    override fun toString(): String {
        // 46 equals the built length: 21 for the prefix, 24 for "Rule.Data.ValidationRule" and 1
        // for the parenthesis.
        val result = 46.let {
            val result= StringBuilder(it)
            result.append("GeneratedJsonAdapter(")
            result.append("Rule.Data.ValidationRule")
            result.append(')')
            result
        }.toString()
        return result
    }

    override fun fromJson(reader: JsonReader): Rule.Data.ValidationRule {
        var minNullable: Int? = null
        var maxNullable: Int? = null
        var requiredNullable: Boolean? = null
        var regexNullable: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices 0 and 1 share the Int adapter, so {"min": 8, "max": 20} gives min=8 and
            // max=20. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 ->
                    minNullable = nullableIntAdapter.fromJson(reader)
                1 ->
                    maxNullable = nullableIntAdapter.fromJson(reader)
                2 ->
                    requiredNullable = nullableBooleanAdapter.fromJson(reader)
                3 ->
                    regexNullable = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Rule.Data.ValidationRule(
                min = minNullable,
                max = maxNullable,
                required = requiredNullable,
                regex = regexNullable
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Rule.Data.ValidationRule?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are written even when their values are null; whether a null pair appears
        // in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("min")
        nullableIntAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value_.max)
        writer.name("required")
        nullableBooleanAdapter.toJson(writer, value_.required)
        writer.name("regex")
        nullableStringAdapter.toJson(writer, value_.regex)
        writer.endObject()
    }
}
