/*
 * Converts GymRoutinesDto to and from JSON by hand, without reflection. The constructor gets one
 * delegate adapter per property type from the given Moshi. fromJson matches each key against the
 * options table, passes the value to the matching delegate, and builds the DTO only after the
 * closing brace. toJson writes both keys in a fixed order through the same delegates.
 */
package com.belvarex.explore.data.dto.tabs.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

class GymRoutinesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GymRoutinesDto>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is the heading key and 1 is the
     * carousel key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("GymRoutinesHeading",
        "GymRoutinesCarouselActivity")

    private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
            moshi.adapter<SectionTitleBlock>(SectionTitleBlock::class.java, emptySet(), "heading")

    private val exploreMiniCardCarouselBlockAdapter: JsonAdapter<ExploreMiniCardCarouselBlock> =
            moshi.adapter<ExploreMiniCardCarouselBlock>(ExploreMiniCardCarouselBlock::class.java,
                    emptySet(), "carousel")


    /**
     * Keys may arrive in any order. If a key repeats, the later value replaces the earlier one,
     * because the local is simply reassigned.
     */
    override fun fromJson(reader: JsonReader): GymRoutinesDto {
        var heading: SectionTitleBlock? = null
        var carousel: ExploreMiniCardCarouselBlock? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either key fails at once, before the missing-property
                // check is reached.
                0 -> heading = sectionTitleBlockAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("heading", "GymRoutinesHeading", reader)
                1 -> carousel = exploreMiniCardCarouselBlockAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("carousel", "GymRoutinesCarouselActivity",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // A key that never appeared leaves its local null, so construction throws here. For
        // example, an object holding only GymRoutinesHeading fails on carousel.
        return GymRoutinesDto(
                heading = heading ?: throw Util.missingProperty("heading", "GymRoutinesHeading",
                        reader),
    carousel = carousel ?: throw Util.missingProperty("carousel", "GymRoutinesCarouselActivity",
            reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GymRoutinesDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("GymRoutinesHeading")
        sectionTitleBlockAdapter.toJson(writer, value_.heading)
        writer.name("GymRoutinesCarouselActivity")
        exploreMiniCardCarouselBlockAdapter.toJson(writer, value_.carousel)
        writer.endObject()
    }

    /**
     * Capacity 36 is exactly the result's length: 21 for the prefix, 14 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GymRoutinesDto").append(')')
    }
}
