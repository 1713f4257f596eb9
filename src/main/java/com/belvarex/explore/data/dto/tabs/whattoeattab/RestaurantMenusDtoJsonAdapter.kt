/*
 * Converts RestaurantMenusDto to and from JSON. Each key is routed to a nested adapter for its
 * section type, and those adapters are resolved once from Moshi when this adapter is built.
 * fromJson fills two nullable locals and skips unknown keys. It builds the DTO only after the
 * closing brace, once both sections are present. toJson always writes both keys in a fixed order.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.SectionTitleBlock

class RestaurantMenusDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RestaurantMenusDto>() {
    /**
     * The order of names here sets the indices that selectName returns, so index 0 is
     * "RestaurantMenuSection1" and index 1 is "RestaurantMenuSection2". Reordering the names means
     * changing the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("RestaurantMenuSection1", "RestaurantMenuSection2")
    private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
        moshi.adapter(SectionTitleBlock::class.java, emptySet(), "restaurantMenuSection1")
    private val squircleCarouselAdapter: JsonAdapter<SquircleCarousel> =
        moshi.adapter(SquircleCarousel::class.java, emptySet(), "restaurantMenuSection2")

    override fun toString(): String = "GeneratedJsonAdapter(RestaurantMenusDto)"

    override fun fromJson(reader: JsonReader): RestaurantMenusDto {
        var restaurantMenuSection1: SectionTitleBlock? = null
        var restaurantMenuSection2: SquircleCarousel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a present key is rejected here. If the key repeats, the later
                // value overwrites the earlier one.
                0 -> restaurantMenuSection1 = sectionTitleBlockAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("restaurantMenuSection1", "RestaurantMenuSection1", reader)
                1 -> restaurantMenuSection2 = squircleCarouselAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("restaurantMenuSection2", "RestaurantMenuSection2", reader)

                -1 -> {
                    // selectName does not consume a name it fails to match. So an extra key such
                    // as "Footer" has its name skipped first, then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local that is still null means its key never appeared, which raises a missing-property
        // error.
        return RestaurantMenusDto(
            restaurantMenuSection1 = restaurantMenuSection1
                ?: throw Util.missingProperty("restaurantMenuSection1", "RestaurantMenuSection1", reader),
            restaurantMenuSection2 = restaurantMenuSection2
                ?: throw Util.missingProperty("restaurantMenuSection2", "RestaurantMenuSection2", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RestaurantMenusDto?) {
        // Null values must go through a nullSafe wrapper, because this adapter never writes null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("RestaurantMenuSection1")
        sectionTitleBlockAdapter.toJson(writer, value.restaurantMenuSection1)
        writer.name("RestaurantMenuSection2")
        squircleCarouselAdapter.toJson(writer, value.restaurantMenuSection2)
        writer.endObject()
    }
}
