/*
 * Handles the carousel's data object, a type string and the list of cards, in both directions. The
 * cards go through a List adapter that Moshi builds from the parameterized type, so each element
 * is parsed and written by whatever adapter Moshi supplies for ExploreMultiImageCard. Parsing
 * follows a fixed loop: match the key, read the value, reject JSON null, then require both fields
 * once the object closes.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExploreMultiImageCardCarousel_ExploreMultiImageCarouselDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreMultiImageCardCarousel.ExploreMultiImageCarouselData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "cards")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val listOfExploreMultiImageCardAdapter: JsonAdapter<List<ExploreMultiImageCardCarousel.ExploreMultiImageCard>> = moshi.adapter(Types.newParameterizedType(List::class.java, ExploreMultiImageCardCarousel.ExploreMultiImageCard::class.java), emptySet(), "cards")

  override fun toString(): String = "GeneratedJsonAdapter(ExploreMultiImageCardCarousel.ExploreMultiImageCarouselData)"

  override fun fromJson(reader: JsonReader): ExploreMultiImageCardCarousel.ExploreMultiImageCarouselData {
    reader.beginObject()
    var type: String? = null
    var cards: List<ExploreMultiImageCardCarousel.ExploreMultiImageCard>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // An empty array is accepted and yields an empty list; only null or an absent key fails.
        1 -> cards = listOfExploreMultiImageCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cards", "cards", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExploreMultiImageCardCarousel.ExploreMultiImageCarouselData(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExploreMultiImageCardCarousel.ExploreMultiImageCarouselData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    // Keys are written as type, then cards, regardless of the order in which they arrived when
    // parsed.
    stringAdapter.toJson(writer, value_.type)
    writer.name("cards")
    listOfExploreMultiImageCardAdapter.toJson(writer, value_.cards)
    writer.endObject()
  }
}
