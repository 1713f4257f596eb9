/*
 * Converts SquircleCarouselData to and from a JSON object with the keys "type" and "cards". It
 * uses a String adapter and a List<RestaurantMenuCarouselItem> adapter, both fetched once from the
 * Moshi instance in the constructor. fromJson accepts the keys in any order, skips unknown keys
 * with their values, and throws unless both keys appear with non-null values. toJson writes both
 * keys in a fixed order.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SquircleCarousel_SquircleCarouselDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SquircleCarousel.SquircleCarouselData>() {
  /**
   * Each name's index is what selectName returns, so fromJson's branches 0 and 1 depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "cards")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val listOfRestaurantMenuCarouselItemAdapter:
      JsonAdapter<List<RestaurantMenuCarouselItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RestaurantMenuCarouselItem::class.java), emptySet(), "cards")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("SquircleCarousel.SquircleCarouselData")
      append(')') }

  override fun fromJson(reader: JsonReader): SquircleCarousel.SquircleCarouselData {
    var type: String? = null
    var cards: List<RestaurantMenuCarouselItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields -1 for any name outside options, and the last branch skips that name
      // together with its value.
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          cards = listOfRestaurantMenuCarouselItemAdapter.fromJson(reader)
          if (cards == null) {
            throw Util.unexpectedNull("cards", "cards", reader)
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
    // Absent keys are detected only here, after the whole object has been consumed; if a key
    // repeats, the last value read wins.
    return SquircleCarousel.SquircleCarouselData(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        cards = cards ?: throw Util.missingProperty("cards", "cards", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SquircleCarousel.SquircleCarouselData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("cards")
    listOfRestaurantMenuCarouselItemAdapter.toJson(writer, value_.cards)
    writer.endObject()
  }
}
