/*
 * Converts ChairRoutinesDto to and from a JSON object. Reading collects the two known values in
 * any order through the nested block adapters and ignores other keys. After the closing brace it
 * checks that both values arrived, and writing emits heading then carousel.
 */
package com.belvarex.explore.data.dto.tabs.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

internal class ChairRoutinesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChairRoutinesDto>() {
  /**
   * selectName maps the heading key to 0, the carousel key to 1 and any other name to -1,
   * following the order of these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ChairRoutinesHeading",
      "ChairRoutinesCarouselActivity")

  private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
      moshi.adapter(SectionTitleBlock::class.java, emptySet(), "heading")

  private val exploreMiniCardCarouselBlockAdapter:
      JsonAdapter<ExploreMiniCardCarouselBlock> = moshi.adapter(ExploreMiniCardCarouselBlock::class.java,
      emptySet(), "carousel")

  /**
   * 38 is the exact length: 21 for the prefix, 16 for ChairRoutinesDto and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ChairRoutinesDto").append(')')
  }

  override fun fromJson(reader: JsonReader): ChairRoutinesDto {
    // Both stay null until read, so an absent key can be detected after the loop; a second
    // occurrence of a key replaces the first.
    var heading: SectionTitleBlock? = null
    var carousel: ExploreMiniCardCarouselBlock? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key fails here instead of reaching the non-null
        // property.
        0 -> heading = sectionTitleBlockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heading",
            "ChairRoutinesHeading", reader)
        1 -> carousel = exploreMiniCardCarouselBlockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carousel",
            "ChairRoutinesCarouselActivity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys throw missingProperty, with heading checked first, so an empty object fails on
    // heading.
    return ChairRoutinesDto(
        heading = heading ?: throw Util.missingProperty("heading", "ChairRoutinesHeading", reader),
        carousel = carousel ?: throw Util.missingProperty("carousel",
            "ChairRoutinesCarouselActivity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChairRoutinesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ChairRoutinesHeading")
    sectionTitleBlockAdapter.toJson(writer, value_.heading)
    writer.name("ChairRoutinesCarouselActivity")
    exploreMiniCardCarouselBlockAdapter.toJson(writer, value_.carousel)
    writer.endObject()
  }
}
