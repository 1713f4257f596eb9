/*
 * Converts BodyWeightExercisesDto to and from a JSON object. fromJson accepts the keys in any
 * order and passes each known value to the nested block adapters. It skips unknown keys and builds
 * the DTO only after the closing brace, while toJson writes both keys back with heading first.
 */
package com.belvarex.explore.data.dto.tabs.activity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

internal class BodyWeightExercisesDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BodyWeightExercisesDto>() {
  /**
   * The order of these names fixes what selectName returns: 0 for the heading key, 1 for the
   * carousel key and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("BodyWeightExercisesHeading",
      "BodyWeightExercisesCarouselActivity")

  private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
      moshi.adapter(SectionTitleBlock::class.java, emptySet(), "heading")

  private val exploreMiniCardCarouselBlockAdapter:
      JsonAdapter<ExploreMiniCardCarouselBlock> = moshi.adapter(ExploreMiniCardCarouselBlock::class.java,
      emptySet(), "carousel")

  /**
   * A capacity of 44 fits the result exactly: 21 characters of prefix, 22 of class name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BodyWeightExercisesDto").append(')')
  }

  override fun fromJson(reader: JsonReader): BodyWeightExercisesDto {
    var heading: SectionTitleBlock? = null
    var carousel: ExploreMiniCardCarouselBlock? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under a known key throws unexpectedNull at once, because neither DTO
        // property is nullable.
        0 -> heading = sectionTitleBlockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heading",
            "BodyWeightExercisesHeading", reader)
        1 -> carousel = exploreMiniCardCarouselBlockAdapter.fromJson(reader) ?: throw Util.unexpectedNull("carousel",
            "BodyWeightExercisesCarouselActivity", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader on the next key instead of leaving this
          // value as the next token.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null was never read, so missingProperty throws; for example, an object
    // holding only the heading key fails on carousel.
    return BodyWeightExercisesDto(
        heading = heading ?: throw Util.missingProperty("heading", "BodyWeightExercisesHeading",
            reader),
        carousel = carousel ?: throw Util.missingProperty("carousel",
            "BodyWeightExercisesCarouselActivity", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BodyWeightExercisesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("BodyWeightExercisesHeading")
    sectionTitleBlockAdapter.toJson(writer, value_.heading)
    writer.name("BodyWeightExercisesCarouselActivity")
    exploreMiniCardCarouselBlockAdapter.toJson(writer, value_.carousel)
    writer.endObject()
  }
}
