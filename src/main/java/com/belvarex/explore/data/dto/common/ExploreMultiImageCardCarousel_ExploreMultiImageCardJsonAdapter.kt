/*
 * Reads and writes a single card entry of the carousel: two string identifiers, id and gruid, plus
 * the card's content object, which is handed to the card-data adapter. fromJson accepts the keys
 * in any order and skips unknown ones. It needs all three keys before it builds the card. toJson
 * writes id, gruid and data in that order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreMultiImageCardCarousel_ExploreMultiImageCardJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreMultiImageCardCarousel.ExploreMultiImageCard>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "gruid",
      "data")

  /**
   * One String adapter serves both id and gruid; the "id" argument only names the field for
   * Moshi's lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val exploreMultiImageCardDataAdapter: JsonAdapter<ExploreMultiImageCardCarousel.ExploreMultiImageCardData> = moshi.adapter(ExploreMultiImageCardCarousel.ExploreMultiImageCardData::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(ExploreMultiImageCardCarousel.ExploreMultiImageCard)"

  override fun fromJson(reader: JsonReader): ExploreMultiImageCardCarousel.ExploreMultiImageCard {
    reader.beginObject()
    var id: String? = null
    var gruid: String? = null
    var dataProperty: ExploreMultiImageCardCarousel.ExploreMultiImageCardData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> gruid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gruid", "gruid", reader)
        // The error names the property data_ but the JSON key data, so messages point at both the
        // Kotlin field and the input key.
        2 -> dataProperty = exploreMultiImageCardDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be skipped before the value. skipValue consumes the whole value, nested
          // objects and arrays included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExploreMultiImageCardCarousel.ExploreMultiImageCard(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        gruid = gruid ?: throw Util.missingProperty("gruid", "gruid", reader),
        data = dataProperty ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExploreMultiImageCardCarousel.ExploreMultiImageCard?) {
    // Writing null is refused here. A nullable slot needs this adapter wrapped with nullSafe, as
    // the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("gruid")
    stringAdapter.toJson(writer, value_.gruid)
    writer.name("data")
    exploreMultiImageCardDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
