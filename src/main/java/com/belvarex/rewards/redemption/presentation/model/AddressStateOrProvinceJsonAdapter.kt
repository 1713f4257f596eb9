/*
 * Reads and writes AddressStateOrProvince as a JSON object with string fields id, abbreviation and
 * value, using one String adapter obtained from Moshi. fromJson walks the object's names, stores
 * each known field in a nullable local, skips unknown names, and then builds the object. It throws
 * JsonDataException if any field is JSON null or absent. toJson writes the three names in a fixed
 * order and rejects a null value.
 */
package com.belvarex.rewards.redemption.presentation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressStateOrProvinceJsonAdapter(moshi: Moshi) : JsonAdapter<AddressStateOrProvince>() {
    /**
     * The name order here sets the indexes 0, 1 and 2 that selectName returns in fromJson, so
     * reordering it breaks the when mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "abbreviation", "value")

    /**
     * One String adapter is reused for all three fields, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "AddressStateOrProvince" + ")"
    }
    override fun fromJson(reader: JsonReader): AddressStateOrProvince {
        var id: String? = null
        var abbreviation: String? = null
        var value_: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known name or -1 for any other; a repeated name
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                1 -> abbreviation = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'abbreviation' was null at ${reader.path}")
                2 -> value_ = this.stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'value_' was null at ${reader.path}")
                -1 -> {
                    // Unknown names and their values are skipped, so extra JSON fields are ignored
                    // instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, so for example {"id":"1","value":"x"} reads
        // fully and then fails here on the absent abbreviation.
        return AddressStateOrProvince(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            abbreviation = abbreviation
                ?: throw JsonDataException("Required property 'abbreviation' missing at ${reader.path}"),
            value = value_ ?: throw JsonDataException("Required property 'value_' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: AddressStateOrProvince?) {
        // A null value is refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("abbreviation")
        this.stringAdapter.toJson(writer, value.abbreviation)
        writer.name("value")
        this.stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
