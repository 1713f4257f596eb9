/*
 * Converts RemoveItems to and from a JSON object whose single required field "ids" is an array of
 * strings, using Moshi. fromJson reads field by field, sends "ids" to a list adapter built from
 * the parameterized List<String> type and skips any other field. After the closing brace it fails
 * if "ids" never appeared. An explicit null for "ids" fails as soon as it is read. toJson writes
 * the one field and refuses a null RemoveItems.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoveItemsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoveItems>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * The element type is kept through Types.newParameterizedType, so Moshi picks a String adapter
     * for each entry.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "ids")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RemoveItems").append(')')
    }

    override fun fromJson(reader: JsonReader): RemoveItems {
        var ids: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only null is rejected.
                0 -> ids = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids",
                        "ids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON object such as {} ends here with a missing-property error.
        return RemoveItems(
                ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoveItems?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("ids")
        listOfStringAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
