/*
 * Converts RecipeImage to and from JSON objects through Moshi. All three properties are nullable,
 * so a missing key just leaves its variable null, and the primary constructor is always used with
 * no mask or reflection. Unknown keys are skipped, and toJson writes the same three key names.
 */
package com.belvarex.food.foods.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecipeImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipeImage>() {
  /**
   * The index of each name here matches the when branches 0 to 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("altTag", "url", "imageType")

  /**
   * Shared by altTag and url.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "altTag")

  private val nullableImageTypeAdapter: JsonAdapter<ImageType?> =
      moshi.adapter(ImageType::class.java, emptySet(), "imageType")

  override fun toString(): String = "GeneratedJsonAdapter(RecipeImage)"

  override fun fromJson(reader: JsonReader): RecipeImage {
    reader.beginObject()
    var altTag: String? = null
    var url: String? = null
    var imageType: ImageType? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> altTag = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> imageType = nullableImageTypeAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeImage(
        altTag = altTag,
        url = url,
        imageType = imageType
    )
  }

  /**
   * A null value throws. Wrap the adapter with nullSafe() to write null.
   */
  override fun toJson(writer: JsonWriter, value_: RecipeImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("altTag")
    nullableStringAdapter.toJson(writer, value_.altTag)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("imageType")
    nullableImageTypeAdapter.toJson(writer, value_.imageType)
    writer.endObject()
  }
}
