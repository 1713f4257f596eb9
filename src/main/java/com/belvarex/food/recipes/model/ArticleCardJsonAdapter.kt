/*
 * Reads and writes ArticleCard objects as JSON objects keyed title, description, image and url.
 * fromJson makes one pass over the object's names and matches each against the options table. It
 * hands each matched value to one shared nullable-string adapter, then builds the card from what
 * it found. A missing key leaves its field null, an unknown key is skipped, and a repeated key
 * keeps its last value. toJson writes all four names in a fixed order through the same adapter.
 */
package com.belvarex.food.recipes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ArticleCardJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCard>() {
    /**
     * Each name's position here is the index that selectName returns, and the when branches below
     * depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "image", "url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader): ArticleCard {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        var image: String? = null
        var url: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> image = nullableStringAdapter.fromJson(reader)
                3 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleCard(
                title = title,
                description = description,
                image = image,
                url = url)
    }

    /**
     * A null card is rejected outright; nullable use needs a nullSafe wrapper around this adapter.
     */
    override fun toJson(writer: JsonWriter, value: ArticleCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleCard)"
    }
}
