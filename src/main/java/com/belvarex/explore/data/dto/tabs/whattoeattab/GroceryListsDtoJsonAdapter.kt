/*
 * Converts GroceryListsDto to and from JSON with Moshi, passing the heading and carousel objects
 * to adapters taken from the Moshi instance at construction. fromJson reads keys in any order into
 * nullable locals. Only after the closing brace does it check that both were seen. So a missing
 * key fails with missingProperty, while an explicit null fails at once with unexpectedNull. toJson
 * writes both keys in a fixed order.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.ExploreMultiImageCardCarousel
import com.belvarex.explore.data.dto.common.SectionTitleBlock

class GroceryListsDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroceryListsDto>() {
  /**
   * Key order fixes the indices selectName returns: 0 for the heading, 1 for the carousel, and -1
   * for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("GroceryListHeading",
      "GroceryListCarouselWTE")

  private val sectionTitleBlockAdapter: JsonAdapter<SectionTitleBlock> =
      moshi.adapter(SectionTitleBlock::class.java, emptySet(), "savedRecipeHeading")

  private val exploreMultiImageCardCarouselAdapter:
      JsonAdapter<ExploreMultiImageCardCarousel> =
      moshi.adapter(ExploreMultiImageCardCarousel::class.java, emptySet(), "carousel")

  /**
   * Capacity 37 is the exact length of the result: a 21-character prefix, a 15-character class
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GroceryListsDto").append(')')
  }

  override fun fromJson(reader: JsonReader): GroceryListsDto {
    var savedRecipeHeading: SectionTitleBlock? = null
    var carousel: ExploreMultiImageCardCarousel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> savedRecipeHeading = sectionTitleBlockAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("savedRecipeHeading", "GroceryListHeading", reader)
        1 -> carousel = exploreMultiImageCardCarouselAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("carousel", "GroceryListCarouselWTE", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key is consumed together with its whole value, nested or not, so extra
          // fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GroceryListsDto(
        savedRecipeHeading = savedRecipeHeading ?: throw
            Util.missingProperty("savedRecipeHeading", "GroceryListHeading", reader),
        carousel = carousel ?: throw Util.missingProperty("carousel", "GroceryListCarouselWTE",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GroceryListsDto?) {
    // This adapter accepts only non-null values, so callers with nullable values wrap it in
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("GroceryListHeading")
    sectionTitleBlockAdapter.toJson(writer, value_.savedRecipeHeading)
    writer.name("GroceryListCarouselWTE")
    exploreMultiImageCardCarouselAdapter.toJson(writer, value_.carousel)
    writer.endObject()
  }
}
