/*
 * Converts a ValidationsResponse to and from a JSON object with five keys, each carrying an
 * AddressValidationRuleResponse. One delegate adapter handles all five values because they share a
 * type. fromJson accepts the keys in any order, stores each rule in a local, and builds the
 * response only after endObject, so an explicit null and an absent key both end in a
 * JsonDataException. toJson writes the five keys in table order and refuses a null response.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [ValidationsResponse] for use with [Moshi].
 */
internal class ValidationsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationsResponse>() {

    /**
     * Each name's position is the index that selectName returns and that the when branches match;
     * names not listed give -1 and are skipped.
     */
    private val options = JsonReader.Options.of("streetAddress1", "streetAddress2", "city",
            "postalCode", "state")

    /**
     * The "streetAddress1Rule" argument names only the first property, yet this one instance reads
     * and writes all five rules.
     */
    private val addressValidationRuleResponseAdapter = moshi.adapter<AddressValidationRuleResponse>(AddressValidationRuleResponse::class.java,
            emptySet(), "streetAddress1Rule")

    /**
     * Duplicate keys are accepted, and the last value read for a key wins.
     */
    override fun fromJson(reader: JsonReader): ValidationsResponse {
        reader.beginObject()
        var streetAddress1Rule: AddressValidationRuleResponse? = null
        var streetAddress2Rule: AddressValidationRuleResponse? = null
        var cityRule: AddressValidationRuleResponse? = null
        var postalCodeRule: AddressValidationRuleResponse? = null
        var stateRule: AddressValidationRuleResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    streetAddress1Rule = addressValidationRuleResponseAdapter.fromJson(reader)
                    // An explicit null fails here, with the reader's path pointing at that value,
                    // before any later key is read.
                    if (streetAddress1Rule == null) throw JsonDataException("Non-null value " +
                            "'streetAddress1Rule' was null at ${reader.path}")
                }
                1 -> {
                    streetAddress2Rule = addressValidationRuleResponseAdapter.fromJson(reader)
                    if (streetAddress2Rule == null) throw JsonDataException("Non-null value " +
                            "'streetAddress2Rule' was null at ${reader.path}")
                }
                2 -> {
                    cityRule = addressValidationRuleResponseAdapter.fromJson(reader)
                    if (cityRule == null) throw JsonDataException("Non-null value 'cityRule' " +
                            "was null at ${reader.path}")
                }
                3 -> {
                    postalCodeRule = addressValidationRuleResponseAdapter.fromJson(reader)
                    if (postalCodeRule == null) throw JsonDataException("Non-null value " +
                            "'postalCodeRule' was null at ${reader.path}")
                }
                4 -> {
                    stateRule = addressValidationRuleResponseAdapter.fromJson(reader)
                    if (stateRule == null) throw JsonDataException("Non-null value 'stateRule' " +
                            "was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects or arrays included, so
                    // unknown keys of any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only "streetAddress1", "streetAddress2", "city" and
        // "postalCode" gets through the loop, and then the null stateRule throws "Required
        // property 'stateRule' missing". The checks run in argument order, so the first missing
        // rule is the one reported.
        return ValidationsResponse(
                streetAddress1Rule = streetAddress1Rule ?: throw JsonDataException(
                        "Required property 'streetAddress1Rule' missing at ${reader.path}"),
                streetAddress2Rule = streetAddress2Rule ?: throw JsonDataException(
                        "Required property 'streetAddress2Rule' missing at ${reader.path}"),
                cityRule = cityRule ?: throw JsonDataException(
                        "Required property 'cityRule' missing at ${reader.path}"),
                postalCodeRule = postalCodeRule ?: throw JsonDataException(
                        "Required property 'postalCodeRule' missing at ${reader.path}"),
                stateRule = stateRule ?: throw JsonDataException(
                        "Required property 'stateRule' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValidationsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("streetAddress1")
        // Every rule is written without a null check because the properties are non-null, so each
        // successful write emits all five keys.
        addressValidationRuleResponseAdapter.toJson(writer, value_.streetAddress1Rule)
        writer.name("streetAddress2")
        addressValidationRuleResponseAdapter.toJson(writer, value_.streetAddress2Rule)
        writer.name("city")
        addressValidationRuleResponseAdapter.toJson(writer, value_.cityRule)
        writer.name("postalCode")
        addressValidationRuleResponseAdapter.toJson(writer, value_.postalCodeRule)
        writer.name("state")
        addressValidationRuleResponseAdapter.toJson(writer, value_.stateRule)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(ValidationsResponse)"
}
