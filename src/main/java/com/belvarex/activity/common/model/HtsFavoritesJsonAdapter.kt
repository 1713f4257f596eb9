/*
 * Reads and writes HtsFavorites as a JSON object whose favorites list lives under the key rows.
 * fromJson collects summary and rows in any order, skipping unknown keys, then builds the object.
 * toJson writes summary and then rows using the same two delegate adapters.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HtsFavoritesJsonAdapter(moshi: Moshi) : JsonAdapter<HtsFavorites>() {
    private val options: JsonReader.Options = JsonReader.Options.of("summary","rows")

    private val summaryActivityFavoriteAdapter: JsonAdapter<SummaryActivityFavorite> =
        moshi.adapter(SummaryActivityFavorite::class.java, emptySet(), "summary")

    /**
     * Built from a parameterized List<HtsFavorite> type, so Moshi supplies a list adapter that
     * knows its element type.
     */
    private val listOfHtsFavoriteAdapter: JsonAdapter<List<HtsFavorite>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HtsFavorite::class.java),
            emptySet(),
            "favorites"
        )

    override fun toString(): String = "GeneratedJsonAdapter(HtsFavorites)"

    override fun fromJson(reader: JsonReader): HtsFavorites {
        reader.beginObject()
        var summary: SummaryActivityFavorite? = null
        var favorites: List<HtsFavorite>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> summary = summaryActivityFavoriteAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("summary", "summary", reader)
                // An explicit null rows value is rejected, and the error names both the property
                // and its JSON key.
                1 -> favorites = listOfHtsFavoriteAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("favorites", "rows", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // summary has no fallback and throws when absent, while a missing rows key becomes an
        // empty list, mirroring the data class default.
        return HtsFavorites(
            summary = summary
                ?: throw Util.missingProperty("summary", "summary", reader),
            favorites = favorites ?: emptyList()
        )
    }

    /**
     * Serialises favorites under rows, matching the key fromJson expects.
     */
    override fun toJson(writer: JsonWriter, value_: HtsFavorites?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summary")
        summaryActivityFavoriteAdapter.toJson(writer, value_.summary)
        writer.name("rows")
        listOfHtsFavoriteAdapter.toJson(writer, value_.favorites)
        writer.endObject()
    }

}
