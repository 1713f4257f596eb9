/*
 * Converts DumbbellRoutinesDto to and from a JSON object. fromJson fills two locals from the known
 * keys in any order using the nested block adapters, skips the rest and then requires both. toJson
 * rejects null and writes heading then carousel.
 */
package com.belvarex.explore.data.dto.tabs.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

internal class DumbbellRoutinesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DumbbellRoutinesDto>() {
  /**
   * The indexes that selectName returns follow this order: 0 for heading, 1 for carousel and -1
   * for an unknown name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("DumbbellRoutinesHeading",
      "DumbbellRoutinesCarouselActivity")

  private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
      moshi.adapter(SectionTitleBlock::class.java, emptySet(), "heading")

  private val exploreMiniCardCarouselBlockAdapter:
      JsonAdapter<ExploreMiniCardCarouselBlock> = moshi.adapter(ExploreMiniCardCarouselBlock::class.java,
      emptySet(), "carousel")

  /**
   * 41 equals the final length: 21 prefix characters, 19 for DumbbellRoutinesDto and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DumbbellRoutinesDto").append(')')
  }

  override fun fromJson(reader: JsonReader): DumbbellRoutinesDto {
    var heading: SectionTitleBlock? = null
    var carousel: ExploreMiniCardCarouselBlock? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A known key holding a JSON null throws unexpectedNull immediately, because the DTO has
        // no nullable properties.
        0 -> heading = sectionTitleBlockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heading",
            "DumbbellRoutinesHeading", reader)
        1 -> carousel = exploreMiniCardCarouselBlockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carousel",
            "DumbbellRoutinesCarouselActivity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the whole value, even a nested object or array, leaves the reader positioned
          // at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null means its key never appeared, so missingProperty throws before
    // the DTO is built.
    return DumbbellRoutinesDto(
        heading = heading ?: throw Util.missingProperty("heading", "DumbbellRoutinesHeading",
            reader),
        carousel = carousel ?: throw Util.missingProperty("carousel",
            "DumbbellRoutinesCarouselActivity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DumbbellRoutinesDto?) {
    // Only non-null values are written, so callers must wrap the adapter with nullSafe() to allow
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("DumbbellRoutinesHeading")
    sectionTitleBlockAdapter.toJson(writer, value_.heading)
    writer.name("DumbbellRoutinesCarouselActivity")
    exploreMiniCardCarouselBlockAdapter.toJson(writer, value_.carousel)
    writer.endObject()
  }
}
