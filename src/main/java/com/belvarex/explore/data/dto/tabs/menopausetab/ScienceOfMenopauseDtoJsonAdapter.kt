/*
 * Converts ScienceOfMenopauseDto to and from a JSON object with three required keys. fromJson
 * sends each recognised key to the Moshi adapter for its block type. It builds the DTO only after
 * the object closes, so a missing key is caught at the end. toJson writes the same keys in a fixed
 * order through the same adapters, which are looked up once when the adapter is constructed.
 */
package com.belvarex.explore.data.dto.tabs.menopausetab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.EmotionalTagCarouselBlock
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

class ScienceOfMenopauseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScienceOfMenopauseDto>() {
  /**
   * The order of keys here sets the indexes that selectName returns: 0 for the heading, 1 for the
   * tags and 2 for the carousel. Reordering this list means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ScienceOfMenopauseHeading",
      "ScienceOfMenopauseTagsMenopause", "ScienceOfMenopauseCarouselMenopause")

  private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
      moshi.adapter<SectionTitleBlock>(SectionTitleBlock::class.java, emptySet(),
      "scienceOfMenopauseHeading")

  private val emotionalTagCarouselBlockAdapter: JsonAdapter<EmotionalTagCarouselBlock> =
      moshi.adapter<EmotionalTagCarouselBlock>(EmotionalTagCarouselBlock::class.java, emptySet(),
      "scienceOfMenopauseTagsMenopause")

  private val exploreMiniCardCarouselBlockAdapter: JsonAdapter<ExploreMiniCardCarouselBlock> =
      moshi.adapter<ExploreMiniCardCarouselBlock>(ExploreMiniCardCarouselBlock::class.java,
      emptySet(), "scienceOfMenopauseCarouselMenopause")

  /**
   * A capacity of 43 is the exact output length: 21 characters for the prefix, 21 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ScienceOfMenopauseDto").append(')') }

  override fun fromJson(reader: JsonReader): ScienceOfMenopauseDto {
    // A null here means the key has not been seen yet. If a key appears twice, its last value
    // wins.
    var scienceOfMenopauseHeading: SectionTitleBlock? = null
    var scienceOfMenopauseTagsMenopause: EmotionalTagCarouselBlock? = null
    var scienceOfMenopauseCarouselMenopause: ExploreMiniCardCarouselBlock? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under a known key fails at once through unexpectedNull, without waiting for
        // the missing-key check.
        0 -> scienceOfMenopauseHeading = sectionTitleBlockAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("scienceOfMenopauseHeading", "ScienceOfMenopauseHeading",
            reader)
        1 -> scienceOfMenopauseTagsMenopause = emotionalTagCarouselBlockAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("scienceOfMenopauseTagsMenopause",
            "ScienceOfMenopauseTagsMenopause", reader)
        2 -> scienceOfMenopauseCarouselMenopause =
            exploreMiniCardCarouselBlockAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("scienceOfMenopauseCarouselMenopause",
            "ScienceOfMenopauseCarouselMenopause", reader)
        -1 -> {
          // When selectName returns -1 it does not consume the unknown name, so both the name and
          // its value must be skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared is reported by missingProperty, which names both the property
    // and its JSON key, after the whole object has been read.
    return ScienceOfMenopauseDto(
        scienceOfMenopauseHeading = scienceOfMenopauseHeading ?: throw
            Util.missingProperty("scienceOfMenopauseHeading", "ScienceOfMenopauseHeading", reader),
        scienceOfMenopauseTagsMenopause = scienceOfMenopauseTagsMenopause ?: throw
            Util.missingProperty("scienceOfMenopauseTagsMenopause",
            "ScienceOfMenopauseTagsMenopause", reader),
        scienceOfMenopauseCarouselMenopause = scienceOfMenopauseCarouselMenopause ?: throw
            Util.missingProperty("scienceOfMenopauseCarouselMenopause",
            "ScienceOfMenopauseCarouselMenopause", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScienceOfMenopauseDto?) {
    // This adapter never writes null itself, so callers that need null output must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ScienceOfMenopauseHeading")
    sectionTitleBlockAdapter.toJson(writer, value_.scienceOfMenopauseHeading)
    writer.name("ScienceOfMenopauseTagsMenopause")
    emotionalTagCarouselBlockAdapter.toJson(writer, value_.scienceOfMenopauseTagsMenopause)
    writer.name("ScienceOfMenopauseCarouselMenopause")
    exploreMiniCardCarouselBlockAdapter.toJson(writer, value_.scienceOfMenopauseCarouselMenopause)
    writer.endObject()
  }
}
