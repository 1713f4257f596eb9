/*
 * Reads and writes ProductInfo as a JSON object with the integer fields image, title and
 * description, using Moshi. fromJson walks the object once and matches each name against the
 * options table. It builds the ProductInfo only after the object closes, so it can report which
 * field is missing. toJson writes the same three names in a fixed order, and one Int adapter
 * serves all three fields.
 */
package com.belvarex.signup.exploreplans.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductInfo>() {
    /**
     * The index order here must match the 0, 1 and 2 branches in fromJson; reordering the names
     * would swap fields.
     */
    private val options: JsonReader.Options =         JsonReader.Options.of("image","title","description")
    private val intAdapter: JsonAdapter<Int> =         moshi.adapter(Int::class.java, emptySet(), "image")
    override fun toString(): String = "GeneratedJsonAdapter(ProductInfo)"
    override fun fromJson(reader: JsonReader): ProductInfo {
        var image: Int? = null
        var title: Int? = null
        var description: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options. If a name repeats, the later value
            // overwrites the earlier one.
            when(reader.selectName(options)) {
                0 -> {
                    // image
                    image = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                }
                1 -> {
                    // title
                    title = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    // description
                    description = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("description", "description", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key holding JSON null throws while reading, through unexpectedNull. An absent key
        // throws here, through missingProperty. Both raise JsonDataException.
        return ProductInfo(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProductInfo?) {
        // A null value is rejected here. Wrapping the adapter with nullSafe() writes a null as
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        intAdapter.toJson(writer, value_.image)
        writer.name("title")
        intAdapter.toJson(writer, value_.title)
        writer.name("description")
        intAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
