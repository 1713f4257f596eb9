/*
 * Converts TabResponse to and from JSON. One nullable String adapter serves both title and slug. A
 * list adapter built from the parameterized type List<Block> handles blocks and passes each
 * element to Moshi's Block adapter. No field is required, so absent keys and explicit nulls both
 * leave null, and unknown keys are skipped.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TabResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TabResponse>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "slug", "blocks")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Types.newParameterizedType keeps the element type, which a bare List class would lose to
     * erasure.
     */
    private val nullableListOfBlockAdapter: JsonAdapter<List<Block>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Block::class.java), emptySet(), "blocks")

    /**
     * Capacity 33 is 21 for the prefix, 11 for TabResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("TabResponse").append(')') }

    override fun fromJson(reader: JsonReader): TabResponse {
        reader.beginObject()
        var title: String? = null
        var slug: String? = null
        var blocks: List<Block>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> slug = nullableStringAdapter.fromJson(reader)
                // A repeated blocks key replaces the earlier list rather than adding to it.
                2 -> blocks = nullableListOfBlockAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TabResponse(
                title = title,
                slug = slug,
                blocks = blocks
        )
    }

    override fun toJson(writer: JsonWriter, value: TabResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("blocks")
        // The key order on output is fixed: title, slug, blocks.
        nullableListOfBlockAdapter.toJson(writer, value.blocks)
        writer.endObject()
    }
}
