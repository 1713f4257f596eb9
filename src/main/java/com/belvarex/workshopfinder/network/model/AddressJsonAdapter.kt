/*
 * Converts Address to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object once, matching each key against the options table and decoding its value with one of
 * three delegate adapters fetched from the Moshi instance at construction. After the loop it
 * checks that every required property was seen, then builds the Address. toJson writes all eleven
 * properties through the same delegates.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * This is the key table for selectName. Each name's position is the index matched in
     * fromJson's when, so adding, removing or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "address1", "address2", "city", "citySlug", "country", "customerAddressId",
            "gpsCoordinates", "state", "stateName", "stateNameSlug", "zipCode"
        )
    /**
     * Shared by all nine non-null String properties. If it returns null for a JSON null, the check
     * after each read rejects it, so nullness is enforced in fromJson rather than by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "address1"
    )
    /**
     * Used only for address2, the one String property that may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "address2"
    )
    /**
     * Decodes and encodes GpsCoordinates with the adapter Moshi supplies for that type.
     */
    private val nullableGpsCoordinatesAdapter: JsonAdapter<GpsCoordinates?> =
        moshi.adapter<GpsCoordinates?>(
            GpsCoordinates::class.java, emptySet(), "gpsCoordinates"
        )

    override fun fromJson(reader: JsonReader): Address {
        // All locals start null, so after the loop null means the key never appeared. For the two
        // nullable properties it can also mean the key appeared with a null value.
        var address1: String? = null
        var address2: String? = null
        var city: String? = null
        var citySlug: String? = null
        var country: String? = null
        var customerAddressId: String? = null
        var gpsCoordinates: GpsCoordinates? = null
        var state: String? = null
        var stateName: String? = null
        var stateNameSlug: String? = null
        var zipCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there. If
            // a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    address1 = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails here with
                    // unexpectedNull. This is distinct from the missingProperty error raised after
                    // the loop when the key is absent.
                    if (address1 == null) {
                        throw Util.unexpectedNull("address1", "address1", reader)
                    }
                }
                // There is no null check here, so a JSON null and a missing key both leave
                // address2 null.
                1 -> address2 = nullableStringAdapter.fromJson(reader)
                2 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull("city", "city", reader)
                    }
                }
                3 -> {
                    citySlug = stringAdapter.fromJson(reader)
                    if (citySlug == null) {
                        throw Util.unexpectedNull("citySlug", "citySlug", reader)
                    }
                }
                4 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader)
                    }
                }
                5 -> {
                    customerAddressId = stringAdapter.fromJson(reader)
                    if (customerAddressId == null) {
                        throw Util.unexpectedNull(
                            "customerAddressId", "customerAddressId", reader
                        )
                    }
                }
                6 -> gpsCoordinates = nullableGpsCoordinatesAdapter.fromJson(reader)
                7 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                8 -> {
                    stateName = stringAdapter.fromJson(reader)
                    if (stateName == null) {
                        throw Util.unexpectedNull("stateName", "stateName", reader)
                    }
                }
                9 -> {
                    stateNameSlug = stringAdapter.fromJson(reader)
                    if (stateNameSlug == null) {
                        throw Util.unexpectedNull("stateNameSlug", "stateNameSlug", reader)
                    }
                }
                10 -> {
                    zipCode = stringAdapter.fromJson(reader)
                    if (zipCode == null) {
                        throw Util.unexpectedNull("zipCode", "zipCode", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value after an unknown name is skipped whole, including any nested
                    // object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked in options order, so when several keys are missing the
        // error names the first one. For example, an object lacking both city and zipCode fails on
        // city.
        if (address1 == null) {
            throw Util.missingProperty("address1", "address1", reader)
        }
        if (city == null) {
            throw Util.missingProperty("city", "city", reader)
        }
        if (citySlug == null) {
            throw Util.missingProperty("citySlug", "citySlug", reader)
        }
        if (country == null) {
            throw Util.missingProperty("country", "country", reader)
        }
        if (customerAddressId == null) {
            throw Util.missingProperty(
                "customerAddressId", "customerAddressId", reader
            )
        }
        if (state == null) {
            throw Util.missingProperty("state", "state", reader)
        }
        if (stateName == null) {
            throw Util.missingProperty("stateName", "stateName", reader)
        }
        if (stateNameSlug == null) {
            throw Util.missingProperty("stateNameSlug", "stateNameSlug", reader)
        }
        if (zipCode == null) {
            throw Util.missingProperty("zipCode", "zipCode", reader)
        }
        return Address(
            address1 = address1,
            address2 = address2,
            city = city,
            citySlug = citySlug,
            country = country,
            customerAddressId = customerAddressId,
            gpsCoordinates = gpsCoordinates,
            state = state,
            stateName = stateName,
            stateNameSlug = stateNameSlug,
            zipCode = zipCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: Address?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Every property name is written, including the two nullable ones. Whether a null value's
        // name actually appears in the output depends on the writer's serializeNulls setting.
        writer.name("address1")
        stringAdapter.toJson(writer, value_.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value_.address2)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("citySlug")
        stringAdapter.toJson(writer, value_.citySlug)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("customerAddressId")
        stringAdapter.toJson(writer, value_.customerAddressId)
        writer.name("gpsCoordinates")
        nullableGpsCoordinatesAdapter.toJson(writer, value_.gpsCoordinates)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("stateName")
        stringAdapter.toJson(writer, value_.stateName)
        writer.name("stateNameSlug")
        stringAdapter.toJson(writer, value_.stateNameSlug)
        writer.name("zipCode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Address)"
    }
}
