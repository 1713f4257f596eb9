/*
 * Reads and writes Address as a JSON object with nine optional fields. One nullable-string adapter
 * handles the seven text fields, and one nullable-float adapter handles latitude and longitude.
 * fromJson records which names appeared in a bit mask. When all nine appeared, it calls the
 * Address constructor directly. Otherwise it calls, through reflection, the constructor that takes
 * that mask, so Address fills in its own defaults for the absent fields; that reflective
 * constructor is looked up once and cached in constructorRef.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Address>() {
    /**
     * The position in this list is the index selectName returns, so it must match the case numbers
     * in fromJson; reordering these names remaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("streetAddress",
            "extendedAddress", "postOfficeBox", "locality", "region", "postalCode", "country",
            "latitude", "longitude")

    /**
     * This one adapter serves all seven string fields, not only streetAddress.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "streetAddress")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType,
            emptySet(), "latitude")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; two threads may
     * both look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<Address>? = null

    override fun fromJson(reader: JsonReader): Address {
        var streetAddress: String? = null
        var extendedAddress: String? = null
        var postOfficeBox: String? = null
        var locality: String? = null
        var region: String? = null
        var postalCode: String? = null
        var country: String? = null
        var latitude: Float? = null
        var longitude: Float? = null
        // Starts with all bits set, and each field read clears its own bit, from bit 0 for
        // streetAddress through bit 8 for longitude, so a bit still set means that name never
        // appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    streetAddress = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field becomes null rather
                    // than the Address default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    extendedAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    postOfficeBox = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    locality = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    latitude = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    longitude = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 is the mask with the low nine bits cleared, meaning every field was present.
        // For example, JSON holding only locality and country clears bits 3 and 6, giving
        // 0xffffffb7, so the else branch runs.
        return if (mask0 == 0xfffffe00.toInt()) {
            Address(
                    streetAddress = streetAddress,
                    extendedAddress = extendedAddress,
                    postOfficeBox = postOfficeBox,
                    locality = locality,
                    region = region,
                    postalCode = postalCode,
                    country = country,
                    latitude = latitude,
                    longitude = longitude)
        } else {
            val localConstructor: Constructor<Address>? = this.constructorRef
            // The parameter types mirror the nine fields, followed by the Int mask and the marker
            // type that select the defaults-aware constructor.
            val constructor: Constructor<Address> = localConstructor ?:
                    Address::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing mask0 makes Address use its default for each parameter whose bit is still
            // set; the trailing null fills the marker slot.
            constructor.newInstance(streetAddress, extendedAddress, postOfficeBox, locality, region,
                    postalCode, country, latitude, longitude, mask0, null)
        }
    }

    /**
     * Writes all nine fields under the same names that fromJson accepts.
     */
    override fun toJson(writer: JsonWriter, value_: Address?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streetAddress")
        nullableStringAdapter.toJson(writer, value_.streetAddress)
        writer.name("extendedAddress")
        nullableStringAdapter.toJson(writer, value_.extendedAddress)
        writer.name("postOfficeBox")
        nullableStringAdapter.toJson(writer, value_.postOfficeBox)
        writer.name("locality")
        nullableStringAdapter.toJson(writer, value_.locality)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("latitude")
        nullableFloatAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        nullableFloatAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }

    /**
     * 29 is the exact length of the label: 21 characters, then 7, then 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Address").append(")") }
}
