/*
 * Reads and writes ShippingAddressValidationRequest as a JSON object with six address keys.
 * fromJson takes the keys in any order, matches each by its index in options and stores its value
 * in a local. It fails at once on an explicit null for a required field, and after the object ends
 * on a missing one, then builds the request in a single constructor call. streetAddress2 is passed
 * straight through, so an absent key and an explicit null both give null. toJson writes every key
 * in the order of options.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShippingAddressValidationRequestJsonAdapter(moshi: Moshi)
    : JsonAdapter<ShippingAddressValidationRequest>() {

    /**
     * The index of each name is the branch number in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streetAddress1",
            "streetAddress2", "city", "state", "postalCode", "country")

    /**
     * Serves all five non-null string fields; streetAddress2 uses the nullable adapter below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "streetAddress1")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "streetAddress2")

    override fun fromJson(reader: JsonReader): ShippingAddressValidationRequest {
        var streetAddress1: String? = null
        // Unlike the response adapter, this one keeps no presence flag: a missing key and a JSON
        // null both leave this field null.
        var streetAddress2: String? = null
        var city: String? = null
        var state: String? = null
        var postalCode: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key outside options; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    streetAddress1 = stringAdapter.fromJson(reader) ?: run {
                        throw JsonDataException("Non-null value 'streetAddress1' was null at " +
                                reader.path)
                    }
                }
                1 -> {
                    streetAddress2 = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // These null checks catch an explicit null at the value's own path; a field
                    // that never appears is caught only after endObject.
                    city = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null " +
                            "value 'city' was null at ${reader.path}")
                }
                3 -> {
                    state = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null " +
                            "value 'state' was null at ${reader.path}")
                }
                4 -> {
                    postalCode = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'postalCode' was null at " +
                            reader.path)
                }
                5 -> {
                    country = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'country' was null at " +
                            reader.path)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included,
                    // leaving the reader at the next key or at the object's end.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so {} fails on streetAddress1 before
        // city, with the path taken after endObject.
        return ShippingAddressValidationRequest(
                streetAddress1 ?: throw JsonDataException("Required property 'streetAddress1' missing at ${reader.path}"),
                streetAddress2,
                city ?: throw JsonDataException("Required property 'city' missing at ${reader.path}"),
                state ?: throw JsonDataException("Required property 'state' missing at ${reader.path}"),
                postalCode ?: throw JsonDataException("Required property 'postalCode' missing at ${reader.path}"),
                country ?: throw JsonDataException("Required property 'country' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: ShippingAddressValidationRequest?) {
        // A null value throws instead of being written as JSON null; wrapping with nullSafe()
        // handles that case.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("streetAddress1")
        stringAdapter.toJson(writer, value.streetAddress1)
        writer.name("streetAddress2")
        nullableStringAdapter.toJson(writer, value.streetAddress2)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("postalCode")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.endObject()
    }

    /**
     * Fixed label naming the adapted type; 53 only sets the builder's starting capacity.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("ShippingAddressValidationRequest").append(')')
    }
}
