/*
 * Reads and writes a YouMightLikeDto as a JSON object with three required members, each an object
 * handed to its own block adapter. fromJson collects the members in any order into local nullables
 * and skips unknown names. It builds the DTO only after endObject, so a null member fails at once
 * and an absent one fails at the end. toJson writes all three names in a fixed order. The JSON
 * names differ from the property names: YouMightLikeTagsWTE fills youMightLikeTagsTags and
 * YouMightLikeCarouselWTE fills youMightLikeCarousel.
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

/** Moshi's adapter for [YouMightLikeDto], as its code generator writes them (the tree lacks this one). */
class YouMightLikeDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<YouMightLikeDto>() {
  /**
   * selectName returns a name's index in this list, so the order here must match the 0, 1 and 2
   * branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("YouMightLikeHeading",
      "YouMightLikeTagsWTE", "YouMightLikeCarouselWTE")

  /**
   * Each block adapter comes from the same Moshi instance with no qualifier annotations; the last
   * argument names the property in Moshi's lookup errors.
   */
  private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
      moshi.adapter(SectionTitleBlock::class.java, emptySet(), "youMightLikeHeading")

  private val emotionalTagCarouselBlockAdapter: JsonAdapter<EmotionalTagCarouselBlock> =
      moshi.adapter(EmotionalTagCarouselBlock::class.java, emptySet(), "youMightLikeTagsTags")

  private val exploreMiniCardCarouselBlockAdapter:
      JsonAdapter<ExploreMiniCardCarouselBlock> =
      moshi.adapter(ExploreMiniCardCarouselBlock::class.java, emptySet(),
      "youMightLikeCarousel")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("YouMightLikeDto").append(')') }

  override fun fromJson(reader: JsonReader): YouMightLikeDto {
    var youMightLikeHeading: SectionTitleBlock? = null
    var youMightLikeTagsTags: EmotionalTagCarouselBlock? = null
    var youMightLikeCarousel: ExploreMiniCardCarouselBlock? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that appears twice overwrites the earlier value, and a name not in options gives
      // -1.
      when (reader.selectName(options)) {
        0 -> {
          youMightLikeHeading = sectionTitleBlockAdapter.fromJson(reader)
          if (youMightLikeHeading == null) {
            throw Util.unexpectedNull("youMightLikeHeading", "YouMightLikeHeading", reader)
          }
        }
        1 -> {
          youMightLikeTagsTags = emotionalTagCarouselBlockAdapter.fromJson(reader)
          if (youMightLikeTagsTags == null) {
            throw Util.unexpectedNull("youMightLikeTagsTags", "YouMightLikeTagsWTE", reader)
          }
        }
        2 -> {
          youMightLikeCarousel = exploreMiniCardCarouselBlockAdapter.fromJson(reader)
          if (youMightLikeCarousel == null) {
            throw Util.unexpectedNull("youMightLikeCarousel", "YouMightLikeCarouselWTE",
                reader)
          }
        }
        -1 -> {
          // skipName must come before skipValue because a selectName that returns -1 leaves the
          // name unread.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only YouMightLikeHeading gets through the loop but throws
    // here at youMightLikeTagsTags, the first missing property checked.
    return YouMightLikeDto(
        youMightLikeHeading = youMightLikeHeading ?: throw
            Util.missingProperty("youMightLikeHeading", "YouMightLikeHeading", reader),
        youMightLikeTagsTags = youMightLikeTagsTags ?: throw
            Util.missingProperty("youMightLikeTagsTags", "YouMightLikeTagsWTE", reader),
        youMightLikeCarousel = youMightLikeCarousel ?: throw
            Util.missingProperty("youMightLikeCarousel", "YouMightLikeCarouselWTE", reader)
    )
  }

  /**
   * A null DTO throws instead of writing JSON null, so nullable slots need the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: YouMightLikeDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("YouMightLikeHeading")
    sectionTitleBlockAdapter.toJson(writer, value_.youMightLikeHeading)
    writer.name("YouMightLikeTagsWTE")
    emotionalTagCarouselBlockAdapter.toJson(writer, value_.youMightLikeTagsTags)
    writer.name("YouMightLikeCarouselWTE")
    exploreMiniCardCarouselBlockAdapter.toJson(writer, value_.youMightLikeCarousel)
    writer.endObject()
  }
}
