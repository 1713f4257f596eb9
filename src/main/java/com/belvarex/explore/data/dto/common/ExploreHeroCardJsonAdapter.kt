/*
 * Reads and writes ExploreHeroCard JSON with Moshi. The id and gruid values go through one shared
 * String adapter, and the nested data object is handed to the ExploreHeroCardData adapter resolved
 * from the same Moshi instance. All three keys are required, unknown keys are skipped, and toJson
 * writes them in the order id, gruid, data.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreHeroCardJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreHeroCard>() {
    /**
     * Indexes 0, 1 and 2 in this list are the values the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "gruid", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Resolved through Moshi, so nested parsing uses whatever adapter that instance provides for
     * ExploreHeroCardData.
     */
    private val exploreHeroCardDataAdapter: JsonAdapter<ExploreHeroCardData> =
        moshi.adapter(ExploreHeroCardData::class.java, emptySet(), "data")

    /**
     * 37 is 21 characters for the prefix, plus 15 for ExploreHeroCard, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("ExploreHeroCard").append(')') }

    override fun fromJson(reader: JsonReader): ExploreHeroCard {
        var id: String? = null
        var gruid: String? = null
        var data_: ExploreHeroCardData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> gruid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gruid",
                    "gruid", reader)
                // A null data value fails here, while errors inside data, such as a missing title,
                // come from the nested adapter's own fromJson.
                2 -> data_ = exploreHeroCardDataAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs only after the whole object is consumed, so for an object holding just id and data,
        // the gruid check throws missingProperty.
        return ExploreHeroCard(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            gruid = gruid ?: throw Util.missingProperty("gruid", "gruid", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * The nested object is delegated to exploreHeroCardDataAdapter, which writes its own braces
     * between the data name and endObject.
     */
    override fun toJson(writer: JsonWriter, value_: ExploreHeroCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("gruid")
        stringAdapter.toJson(writer, value_.gruid)
        writer.name("data")
        exploreHeroCardDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
