/*
 * Converts ShippingAddressResponse objects to and from JSON objects with six address keys.
 * fromJson reads the keys in any order into local variables, matching each one by its index in
 * options. It rejects an explicit null for a required string as soon as that value is read, and a
 * missing key only after the object closes. streetAddress2 alone goes through the nullable adapter
 * and a presence flag, so the result can tell an absent key from an explicit null. toJson writes
 * the same keys in the order options lists them.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShippingAddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingAddressResponse>() {

    /**
     * The position of each name here is the number that selectName returns and that the when
     * branches in fromJson match on, so reordering or inserting a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streetAddress1", "streetAddress2",
            "city", "state", "postalCode", "country")

    /**
     * Shared by all five non-null string fields, not only streetAddress1; the nullable adapter
     * below serves streetAddress2 alone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "streetAddress1")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "streetAddress2")

    override fun fromJson(reader: JsonReader): ShippingAddressResponse {
        var streetAddress1: String? = null
        var streetAddress2: String? = null
        // Becomes true once the streetAddress2 key has been seen, even if its value was null, and
        // stays false when the key never appears.
        var shouldSetStreetAddress2 = false
        var city: String? = null
        var state: String? = null
        var postalCode: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for an unlisted key; if a key
            // repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for a required field fails here, with the path of that
                    // value, before the rest of the object is read.
                    streetAddress1 = stringAdapter.fromJson(reader) ?: run {
                        throw JsonDataException("Non-null value 'streetAddress1' was null at " +
                                reader.path)
                    }
                }
                1 -> {
                    streetAddress2 = nullableStringAdapter.fromJson(reader)
                    shouldSetStreetAddress2 = true
                }
                2 -> {
                    city = stringAdapter.fromJson(reader) ?: run {
                        throw JsonDataException("Non-null value 'city' was null at " +
                                reader.path)
                    }
                }
                3 -> {
                    state = stringAdapter.fromJson(reader) ?: run {
                        throw JsonDataException("Non-null value 'state' was null at " +
                                reader.path)
                    }
                }
                4 -> {
                    postalCode = stringAdapter.fromJson(reader) ?: run {
                        throw JsonDataException("Non-null value 'postalCode' was null at " +
                                reader.path)
                    }
                }
                5 -> {
                    country = stringAdapter.fromJson(reader) ?: run {
                        throw JsonDataException("Non-null value 'country' was null at " +
                                reader.path)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's whole value, nested objects and arrays included,
                    // so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence checks run after endObject, so these messages carry the path of the closed
        // object, and they run in argument order: {"city":"X"} fails on streetAddress1 first.
        // streetAddress2 is left out of this call and holds whatever the constructed object has
        // until the copy below.
        val result = ShippingAddressResponse(streetAddress1 ?: throw JsonDataException("Required property 'streetAddress1' missing at ${reader.path}"),
                city = city ?: throw JsonDataException("Required property 'city' missing at ${reader.path}"),
                state = state ?: throw JsonDataException("Required property 'state' missing at ${reader.path}"),
                postalCode = postalCode ?: throw JsonDataException("Required property 'postalCode' missing at ${reader.path}"),
                country = country ?: throw JsonDataException("Required property 'country' missing at ${reader.path}"))
        // Only a key that was seen replaces the constructed value: {"streetAddress2":null} yields
        // null, while an object without that key keeps result.streetAddress2 unchanged.
        return result.copy(streetAddress2 = if (shouldSetStreetAddress2) streetAddress2
        else result.streetAddress2)
    }

    override fun toJson(writer: JsonWriter, value: ShippingAddressResponse?) {
        // A null value throws instead of being written as JSON null; the nullSafe() wrapper covers
        // callers that pass null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streetAddress1")
        stringAdapter.toJson(writer, value.streetAddress1)
        writer.name("streetAddress2")
        // streetAddress2 is the only field written through the nullable adapter, since it is the
        // only property that may hold null.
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
     * Returns a fixed label that names the adapted type; 40 is only the builder's starting
     * capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ShippingAddressResponse").append(')')
    }
}
