/*
 * Reads and writes RestaurantMenuCarouselItem with Moshi. It hands the nested data object to the
 * RestaurantMenuCarouselItemData adapter taken from the same Moshi instance, so a failure inside
 * data comes from that adapter. All three fields are required. An explicit null throws during the
 * key loop, and a key that never appeared throws after the closing brace.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RestaurantMenuCarouselItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RestaurantMenuCarouselItem>() {
  /**
   * selectName maps id to 0, gruid to 1 and data to 2, and returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "gruid", "data")

  /**
   * Shared by id and gruid.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val restaurantMenuCarouselItemDataAdapter: JsonAdapter<RestaurantMenuCarouselItemData> =
      moshi.adapter(RestaurantMenuCarouselItemData::class.java, emptySet(), "data")

  /**
   * 48 is 21 prefix characters, plus 26 for the class name, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RestaurantMenuCarouselItem").append(')')
  }

  override fun fromJson(reader: JsonReader): RestaurantMenuCarouselItem {
    var id: String? = null
    var gruid: String? = null
    var data_: RestaurantMenuCarouselItemData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> gruid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gruid", "gruid",
            reader)
        // A nested object that decodes to null is rejected here, before any later key is read.
        2 -> data_ = restaurantMenuCarouselItemDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, so keys may arrive in any order, and the first missing one,
    // taken in id, gruid, data order, is the one reported.
    return RestaurantMenuCarouselItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        gruid = gruid ?: throw Util.missingProperty("gruid", "gruid", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RestaurantMenuCarouselItem?) {
    // A null value cannot be written as an object here, so callers with nullable values wrap the
    // adapter in nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("gruid")
    stringAdapter.toJson(writer, value_.gruid)
    writer.name("data")
    restaurantMenuCarouselItemDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
