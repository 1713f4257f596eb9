/*
 * Converts Tag to and from JSON with a single nullable String adapter that icon and text share.
 * Reading maps option index 0 to icon and 1 to text, skips unknown keys, and accepts missing or
 * null values. Writing emits icon, then text.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TagJsonAdapter(moshi: Moshi) : JsonAdapter<Tag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "icon")

    /**
     * Capacity 25 is the 21-character prefix, 3 for Tag and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Tag").append(')') }

    override fun fromJson(reader: JsonReader): Tag {
        reader.beginObject()
        var icon: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name must be skipped first, since selectName does not consume
                    // it.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Tag(
            icon = icon,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: Tag?) {
        // A null value is refused here, so callers that need nulls wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
