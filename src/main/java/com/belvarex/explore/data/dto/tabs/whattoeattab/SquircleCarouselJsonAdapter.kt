/*
 * Reads and writes SquircleCarousel by streaming its "id" and "data" keys into nullable locals.
 * The string and the nested data object are delegated to adapters obtained once from Moshi.
 * Unknown keys are skipped. Construction waits until the object closes, so both fields can be
 * checked for presence.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SquircleCarouselJsonAdapter(moshi: Moshi) : JsonAdapter<SquircleCarousel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val squircleCarouselDataAdapter: JsonAdapter<SquircleCarousel.SquircleCarouselData> =
        moshi.adapter(SquircleCarousel.SquircleCarouselData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): SquircleCarousel {
        var id: String? = null
        var data: SquircleCarousel.SquircleCarouselData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors raised for the data key name the property "data_" with the JSON name
                // "data".
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> data =
                    squircleCarouselDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader
                    )

                -1 -> {
                    // The unmatched name is not consumed by selectName, so it must be skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"id":"a"} with no "data" key reaches this point with data null and fails
        // with a missing-property error.
        return SquircleCarousel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SquircleCarousel?) {
        // A null value throws at once. Callers wanting null output must wrap this adapter with
        // nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("data")
        squircleCarouselDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SquircleCarousel)"
}
