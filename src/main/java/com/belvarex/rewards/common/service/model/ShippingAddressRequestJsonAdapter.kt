/*
 * Reads and writes a ShippingAddressRequest as a JSON object whose eight keys are all required,
 * non-null strings served by one shared String adapter. fromJson collects values by key in any
 * order and skips unknown keys. It builds the request only after the object closes, and toJson
 * emits keys in declaration order. Positions in options must match the when branch numbers, so
 * adding a field means updating options, both methods and the constructor call together.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShippingAddressRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShippingAddressRequest>() {
    /**
     * selectName returns a key's position here, from firstName 0 to country 7, or -1 when the key
     * is not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
            "streetAddress1", "streetAddress2", "city", "state", "postalCode", "country")

    /**
     * One String adapter serves all eight fields because they share a single type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "firstName")

    override fun fromJson(reader: JsonReader): ShippingAddressRequest {
        var firstName: String? = null
        var lastName: String? = null
        var streetAddress1: String? = null
        var streetAddress2: String? = null
        var city: String? = null
        var state: String? = null
        var postalCode: String? = null
        var country: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Every branch throws on an explicit JSON null with a was-null message, and a key
                // repeated in the input keeps its last value.
                0 -> {
                    firstName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'firstName' was null at ${reader.path}")
                }
                1 -> {
                    lastName = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'lastName' was null at ${reader.path}")
                }
                2 -> {
                    streetAddress1 = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'streetAddress1' was null at ${reader.path}")
                }
                // Unlike in ShippingAddressResponse, streetAddress2 here must be a non-null
                // string, so a request must always carry a value for it.
                3 -> {
                    streetAddress2 = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'streetAddress2' was null at ${reader.path}")
                }
                4 -> {
                    city = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'city' was null at ${reader.path}")
                }
                5 -> {
                    state = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'state' was null at ${reader.path}")
                }
                6 -> {
                    postalCode = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'postalCode' was null at ${reader.path}")
                }
                7 -> {
                    country = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'country' was null at ${reader.path}")
                }
            }
        }
        // Validation comes after endObject, so a malformed object fails with a reader error first,
        // and only a well-formed one reaches the missing-field checks.
        reader.endObject()

        // Missing keys are checked in argument order, so with both city and country absent the
        // error names only city.
        return ShippingAddressRequest(
                firstName = firstName ?: throw JsonDataException("Required property 'firstName' missing at ${reader.path}"),
                lastName = lastName ?: throw JsonDataException("Required property 'lastName' missing at ${reader.path}"),
                streetAddress1 = streetAddress1 ?: throw JsonDataException("Required property 'streetAddress1' missing at ${reader.path}"),
                streetAddress2 = streetAddress2 ?: throw JsonDataException("Required property 'streetAddress2' missing at ${reader.path}"),
                city = city ?: throw JsonDataException("Required property 'city' missing at ${reader.path}"),
                state = state ?: throw JsonDataException("Required property 'state' missing at ${reader.path}"),
                postalCode = postalCode ?: throw JsonDataException("Required property 'postalCode' missing at ${reader.path}"),
                country = country ?: throw JsonDataException("Required property 'country' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ShippingAddressRequest?) {
        // Null is refused, and writing null requires wrapping this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in declaration order whatever order they were read in, so a round trip
        // may reorder keys but keeps their values.
        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("streetAddress1")
        stringAdapter.toJson(writer, value.streetAddress1)
        writer.name("streetAddress2")
        stringAdapter.toJson(writer, value.streetAddress2)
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

    override fun toString(): String = "GeneratedJsonAdapter(ShippingAddressRequest)"
}
