/*
 * Converts TabItem to and from JSON. Reading matches names against a two-entry option table and
 * fills locals that start as null, so a missing key and an explicit null end the same way. Unknown
 * keys are skipped. Writing always names both keys, data first and then id.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TabItemJsonAdapter(moshi: Moshi) : JsonAdapter<TabItem>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("data", "id")

    /**
     * Data is decoded by whatever adapter the Moshi instance supplies for it.
     */
    private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
            "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Capacity 29 is the 21-character prefix, plus 7 for TabItem, plus the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("TabItem").append(')') }

    override fun fromJson(reader: JsonReader): TabItem {
        reader.beginObject()
        var data: Data? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableDataAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must run before
                    // skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TabItem(
                data = data,
                id = id
        )
    }

    override fun toJson(writer: JsonWriter, value: TabItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value.`data`)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
