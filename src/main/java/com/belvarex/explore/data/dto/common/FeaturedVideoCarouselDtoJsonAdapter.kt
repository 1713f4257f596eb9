/*
 * Reads and writes FeaturedVideoCarouselDto with Moshi, where both properties are required.
 * fromJson collects values into nullable locals while it scans the keys. It builds the object only
 * after the whole JSON object is consumed, and throws if either key was absent.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeaturedVideoCarouselDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeaturedVideoCarouselDto>() {
    /**
     * Index 0 is id and index 1 is data, which matches the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val exploreCarouselDataAdapter: JsonAdapter<ExploreCarouselData> =
        moshi.adapter(
            ExploreCarouselData::class.java,
            emptySet(),
            "data",
        )

    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
                .append("FeaturedVideoCarouselDto")
            append(')')
        }

    override fun fromJson(reader: JsonReader): FeaturedVideoCarouselDto {
        var id: String? = null
        var data: ExploreCarouselData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for id fails here at once with unexpectedNull. An absent
                // key is caught only after endObject.
                0 ->
                    id =
                        stringAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                            "id", "id",
                            reader,
                        )
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                1 ->
                    data =
                        exploreCarouselDataAdapter.fromJson(reader)?:throw Util.unexpectedNull(
                            "data_",
                            "data",
                            reader,
                        )
            }
        }
        reader.endObject()
        // Both checks run after the object is closed, so a missing id is reported even when data
        // was parsed.
        return FeaturedVideoCarouselDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: FeaturedVideoCarouselDto?,
    ) {
        // Rejects a null top-level value; wrap the adapter with nullSafe() to allow one.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(
            writer,
            value.id,
        )
        writer.name("data")
        exploreCarouselDataAdapter.toJson(
            writer,
            value.data,
        )
        writer.endObject()
    }
}
