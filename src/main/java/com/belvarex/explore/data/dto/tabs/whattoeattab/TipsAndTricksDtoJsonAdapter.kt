/*
 * Reads and writes TipsAndTricksDto as a JSON object whose keys are the @Json names
 * "TipsAndTricksHeading", "TipsAndTricksTagsWTE" and "TipsAndTricksCarouselWTE". Each property
 * goes through its own adapter, fetched from Moshi at construction. fromJson accepts the keys in
 * any order and skips unknown ones, but throws when any of the three is null or missing. Its error
 * messages cite both the property name and the JSON key. toJson emits the three keys in a fixed
 * order.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.EmotionalTagCarouselBlock
import com.belvarex.explore.data.dto.common.ExploreMiniCardCarouselBlock
import com.belvarex.explore.data.dto.common.SectionTitleBlock

class TipsAndTricksDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TipsAndTricksDto>() {
  /**
   * The order here sets the indexes 0, 1 and 2 that fromJson's when branches test; reordering
   * these names without changing the branches would assign values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("TipsAndTricksHeading",
      "TipsAndTricksTagsWTE", "TipsAndTricksCarouselWTE")

  private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
      moshi.adapter(SectionTitleBlock::class.java, emptySet(), "tipsAndTricksHeading")

  private val emotionalTagCarouselBlockAdapter: JsonAdapter<EmotionalTagCarouselBlock> =
      moshi.adapter(EmotionalTagCarouselBlock::class.java, emptySet(), "tipsAndTricksTags")

  private val exploreMiniCardCarouselBlockAdapter:
      JsonAdapter<ExploreMiniCardCarouselBlock> =
      moshi.adapter(ExploreMiniCardCarouselBlock::class.java, emptySet(),
      "tipsAndTricksCarousel")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TipsAndTricksDto").append(')') }

  override fun fromJson(reader: JsonReader): TipsAndTricksDto {
    var tipsAndTricksHeading: SectionTitleBlock? = null
    var tipsAndTricksTags: EmotionalTagCarouselBlock? = null
    var tipsAndTricksCarousel: ExploreMiniCardCarouselBlock? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A camel-case key such as "tipsAndTricksTags" is not in options, so it falls into branch -1
      // and is skipped, which leaves that property null and ends in missingProperty.
      when (reader.selectName(options)) {
        0 -> {
          tipsAndTricksHeading = sectionTitleBlockAdapter.fromJson(reader)
          // A JSON null is rejected at once, and the error names both tipsAndTricksHeading and its
          // key TipsAndTricksHeading.
          if (tipsAndTricksHeading == null) {
            throw Util.unexpectedNull("tipsAndTricksHeading", "TipsAndTricksHeading", reader)
          }
        }
        1 -> {
          tipsAndTricksTags = emotionalTagCarouselBlockAdapter.fromJson(reader)
          if (tipsAndTricksTags == null) {
            throw Util.unexpectedNull("tipsAndTricksTags", "TipsAndTricksTagsWTE", reader)
          }
        }
        2 -> {
          tipsAndTricksCarousel = exploreMiniCardCarouselBlockAdapter.fromJson(reader)
          if (tipsAndTricksCarousel == null) {
            throw Util.unexpectedNull("tipsAndTricksCarousel", "TipsAndTricksCarouselWTE",
                reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen throws missingProperty here; for a duplicated key, the later value has
    // overwritten the earlier one.
    return TipsAndTricksDto(
        tipsAndTricksHeading = tipsAndTricksHeading ?: throw
            Util.missingProperty("tipsAndTricksHeading", "TipsAndTricksHeading", reader),
        tipsAndTricksTags = tipsAndTricksTags ?: throw
            Util.missingProperty("tipsAndTricksTags", "TipsAndTricksTagsWTE", reader),
        tipsAndTricksCarousel = tipsAndTricksCarousel ?: throw
            Util.missingProperty("tipsAndTricksCarousel", "TipsAndTricksCarouselWTE", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TipsAndTricksDto?) {
    // Null values are refused; a caller that needs to write null must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("TipsAndTricksHeading")
    sectionTitleBlockAdapter.toJson(writer, value_.tipsAndTricksHeading)
    writer.name("TipsAndTricksTagsWTE")
    emotionalTagCarouselBlockAdapter.toJson(writer, value_.tipsAndTricksTags)
    writer.name("TipsAndTricksCarouselWTE")
    exploreMiniCardCarouselBlockAdapter.toJson(writer, value_.tipsAndTricksCarousel)
    writer.endObject()
  }
}
