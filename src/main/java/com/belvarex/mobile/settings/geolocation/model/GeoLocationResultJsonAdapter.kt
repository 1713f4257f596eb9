/*
 * Converts GeoLocationResult to and from a JSON object with the keys country, city, countryName
 * and state. Reading matches each key to its position in options and passes its value to one
 * shared nullable string adapter. Writing emits the four names in a fixed order.
 */
package com.belvarex.mobile.settings.geolocation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GeoLocationResultJsonAdapter(moshi: Moshi) : JsonAdapter<GeoLocationResult>() {
    /**
     * The positions 0 to 3 here are the branch numbers in fromJson, so the two must stay in the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country", "city", "countryName", "state")

    /**
     * One adapter serves all four fields because each is a String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "country")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GeoLocationResult").append(')')
    }

    override fun fromJson(reader: JsonReader): GeoLocationResult {
        reader.beginObject()
        // A field missing from the input stays null, so an empty object gives a result with all
        // four null.
        var country: String? = null
        var city: String? = null
        var countryName: String? = null
        var state: String? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> country = nullableStringAdapter.fromJson(reader)
                1 -> city = nullableStringAdapter.fromJson(reader)
                2 -> countryName = nullableStringAdapter.fromJson(reader)
                3 -> state = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for an unmatched key, so that key and its value are
                    // skipped and the extra data is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GeoLocationResult(
            country = country,
            city = city,
            countryName = countryName,
            state = state
        )
    }

    override fun toJson(writer: JsonWriter, value_: GeoLocationResult?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("countryName")
        nullableStringAdapter.toJson(writer, value_.countryName)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }
}
