/*
 * Reads and writes ContentCategory JSON by hand through Moshi's streaming reader and writer. Field
 * names are matched against a prebuilt options table. Values are decoded by a String adapter and a
 * List<String> adapter, both taken from the Moshi instance once at construction. All three fields
 * are required when reading and when writing.
 */
package com.belvarex.food.zeropointfoods.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<ContentCategory>() {
    /**
     * The order here sets the indexes that selectName returns: 0 for _id, 1 for category, 2 for
     * subCategories.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "category",
            "subCategories")

    /**
     * One String adapter serves both id and category.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "subCategories")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ContentCategory").append(')')
    }

    /**
     * Each field is collected into a nullable local. A key given as JSON null throws
     * unexpectedNull at once, while a key absent from the object throws missingProperty after
     * endObject. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ContentCategory {
        var id: String? = null
        var category: String? = null
        var subCategories: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the index within options, or -1 for any name not listed there.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "_id", reader)
                1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                        "category", reader)
                2 -> subCategories = listOfStringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subCategories", "subCategories", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentCategory(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader),
            subCategories = subCategories ?: throw Util.missingProperty("subCategories",
                    "subCategories", reader)
        )
    }

    /**
     * Keys are written in the fixed order _id, category, subCategories, and a null value throws
     * instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ContentCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("subCategories")
        listOfStringAdapter.toJson(writer, value.subCategories)
        writer.endObject()
    }
}
