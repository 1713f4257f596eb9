/*
 * Reads and writes RestaurantMenuCarouselItemData as a JSON object with Moshi. fromJson collects
 * the four known keys into nullable locals as they arrive and skips any other key. It builds the
 * data class after the closing brace. type, title and action throw if they are null or absent,
 * while image is simply left null. toJson emits the keys in the fixed order type, title, action,
 * image.
 */
package com.belvarex.explore.data.dto.tabs.whattoeattab

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.explore.data.dto.common.Action
import com.belvarex.explore.data.dto.common.Image

class RestaurantMenuCarouselItemDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RestaurantMenuCarouselItemData>() {
  /**
   * The indices 0 to 3 that selectName returns follow this order, and the when branches below
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "action",
      "image")

  /**
   * One String adapter serves both type and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, emptySet(),
      "action")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  /**
   * 52 is the exact length of the result: 21 for the prefix, 30 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RestaurantMenuCarouselItemData").append(')')
  }

  override fun fromJson(reader: JsonReader): RestaurantMenuCarouselItemData {
    var type: String? = null
    var title: String? = null
    var action: Action? = null
    var image_: Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        // There is no null check here, so an explicit JSON null and a missing image key both leave
        // image_ null.
        3 -> image_ = nullableImageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only after the whole object is read, so the JSON may list its keys in
    // any order.
    return RestaurantMenuCarouselItemData(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        image = image_
    )
  }

  override fun toJson(writer: JsonWriter, value_: RestaurantMenuCarouselItemData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.name("image")
    // The image key is always written after the three required fields, whether image is null or
    // not.
    nullableImageAdapter.toJson(writer, value_.image)
    writer.endObject()
  }
}
