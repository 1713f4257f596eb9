/*
 * Moshi adapter that reads and writes AddressValidationRuleResponse. fromJson walks the object
 * once, matching keys by index against a fixed options list and noting for each nullable field
 * whether its key appeared; it then copies those values onto a default instance, so absent keys
 * keep the data class defaults. toJson writes all six keys in a fixed order, nulls included, and
 * the delegate adapters built at construction are reused on every call.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressValidationRuleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressValidationRuleResponse>() {

    /**
     * The order of this list matters: selectName returns the index into it, and the when branches
     * 0 to 5 in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("required", "type", "min",
            "max", "regex", "regexFlags")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "required")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "type")

    /**
     * The boxed Int type lets a JSON null come back as a Kotlin null for min and max.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "min")

    override fun fromJson(reader: JsonReader): AddressValidationRuleResponse {
        var required: Boolean? = null
        var type: String? = null
        // The _set flags tell an absent key from an explicit null: a JSON null stores null, while
        // a missing key leaves the default in place.
        var type_set = false
        var min: Int? = null
        var min_set = false
        var max: Int? = null
        var max_set = false
        var regex: String? = null
        var regex_set = false
        var regexFlags: String? = null
        var regexFlags_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The required key may be missing but not null: an explicit null throws here,
                    // while a missing key falls back to false.
                    required = booleanAdapter.fromJson(reader) ?: throw
                            JsonDataException("Non-null value 'required' was null at ${reader.path}")

                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    type_set = true
                }
                2 -> {
                    min = nullableIntAdapter.fromJson(reader)
                    min_set = true
                }
                3 -> {
                    max = nullableIntAdapter.fromJson(reader)
                    max_set = true
                }
                4 -> {
                    regex = nullableStringAdapter.fromJson(reader)
                    regex_set = true
                }
                5 -> {
                    regexFlags = nullableStringAdapter.fromJson(reader)
                    regexFlags_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Copying over a default instance keeps the data class as the only source of defaults; for
        // example, {"min":3} yields required false, min 3 and every other field null.
        val result = AddressValidationRuleResponse()
        return result.copy(
            required = required ?: result.required,
            type = if (type_set) type else result.type,
            min = if (min_set) min else result.min,
            max = if (max_set) max else result.max,
            regex = if (regex_set) regex else result.regex,
            regexFlags = if (regexFlags_set) regexFlags else result.regexFlags
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressValidationRuleResponse?) {
        val value = value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe()" +
                " to write nullable values.")
        writer.beginObject()
        writer.name("required")
        booleanAdapter.toJson(writer, value.required)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("min")
        nullableIntAdapter.toJson(writer, value.min)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value.max)
        writer.name("regex")
        nullableStringAdapter.toJson(writer, value.regex)
        writer.name("regexFlags")
        nullableStringAdapter.toJson(writer, value.regexFlags)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AddressValidationRuleResponse)"
    }
}
