/*
 * Maps one card's content object to and from JSON: type, title, subtitle, an action and a list of
 * images. The three text fields share one String adapter, while action and images go to adapters
 * fetched from Moshi. fromJson gathers the fields into nullable locals and builds the object once
 * the JSON object closes; toJson emits all five keys in a fixed order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExploreMultiImageCardCarousel_ExploreMultiImageCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreMultiImageCardCarousel.ExploreMultiImageCardData>() {

  /**
   * selectName returns the index in this list: type 0, title 1, action 2, subtitle 3, images 4.
   * Reordering the list without changing the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "title",
      "action",
      "subtitle",
      "images")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java, emptySet(),
      "action")

  /**
   * Types.newParameterizedType keeps Image as the element type, which List::class.java alone would
   * lose to erasure.
   */
  private val listOfImageAdapter: JsonAdapter<List<Image>> = moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(), "images")

  override fun toString(): String = "GeneratedJsonAdapter(ExploreMultiImageCardCarousel.ExploreMultiImageCardData)"

  override fun fromJson(reader: JsonReader): ExploreMultiImageCardCarousel.ExploreMultiImageCardData {
    reader.beginObject()
    var type: String? = null
    var title: String? = null
    var action: Action? = null
    var subtitle: String? = null
    var images: List<Image>? = null
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one. An explicit JSON null for
      // any of these keys throws at once rather than leaving the field unset.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        3 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
        4 -> images = listOfImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required. For example, an object with only type and title gets through the
    // loop but then throws on the missing action.
    return ExploreMultiImageCardCarousel.ExploreMultiImageCardData(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExploreMultiImageCardCarousel.ExploreMultiImageCardData?) {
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
    writer.name("subtitle")
    stringAdapter.toJson(writer, value_.subtitle)
    writer.name("images")
    listOfImageAdapter.toJson(writer, value_.images)
    writer.endObject()
  }
}
