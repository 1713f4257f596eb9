/*
 * Converts Params to and from a JSON object. fromJson walks the object's names, matches each
 * against a fixed option list by index, and builds Params only after the object closes. toJson
 * writes limit, offset and page in that fixed order for any non-null value.
 */
package com.belvarex.community.connect.notifications.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParamsJsonAdapter(moshi: Moshi) : JsonAdapter<Params>() {
    /**
     * Order matters: selectName returns the position in this list, and the when branches in
     * fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "limit",
      "offset",
      "page"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "limit")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "offset")

    override fun toString(): String = "GeneratedJsonAdapter(Params)"

    override fun fromJson(reader: JsonReader): Params {
        // Locals start null so that after the loop an absent limit can be told apart from a
        // present one; if a key appears twice, the last value wins.
        var limit: Int? = null
        var offset: Int? = null
        var page: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for limit fails at once, because limit is a non-null Int.
                0 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit",
                      "limit", reader)
                1 -> offset = nullableIntAdapter.fromJson(reader)
                2 -> page = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"limit":20} yields Params(20, null, null), while {} throws because limit was
        // never set.
        return Params(
            limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
            offset = offset,
            page = page
        )
    }

    override fun toJson(writer: JsonWriter, value_: Params?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value_.offset)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.endObject()
    }
}
