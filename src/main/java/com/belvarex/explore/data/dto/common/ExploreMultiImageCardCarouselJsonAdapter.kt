/*
 * Converts between a JSON object and ExploreMultiImageCardCarousel, which holds an id string and a
 * nested data object. fromJson reads keys in any order into nullable locals, passes the data value
 * to the data adapter, and builds the result only after the closing brace, once both fields have
 * been seen. toJson writes id, then data. Both inner adapters are taken from the Moshi instance
 * once, at construction.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreMultiImageCardCarouselJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreMultiImageCardCarousel>() {

  /**
   * selectName returns a key's index in this list, so its order must match the when branches in
   * fromJson: id is 0 and data is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val exploreMultiImageCarouselDataAdapter:
      JsonAdapter<ExploreMultiImageCardCarousel.ExploreMultiImageCarouselData> =
      moshi.adapter(ExploreMultiImageCardCarousel.ExploreMultiImageCarouselData::class.java,
          emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(ExploreMultiImageCardCarousel)"

  override fun fromJson(reader: JsonReader): ExploreMultiImageCardCarousel {
    reader.beginObject()
    var id: String? = null
    var dataProperty: ExploreMultiImageCardCarousel.ExploreMultiImageCarouselData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A key present with a JSON null fails here at once; an absent key fails only after the
        // loop, when the constructor arguments are built.
        1 -> dataProperty = exploreMultiImageCarouselDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExploreMultiImageCardCarousel(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        data = dataProperty ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExploreMultiImageCardCarousel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("data")
    exploreMultiImageCarouselDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
