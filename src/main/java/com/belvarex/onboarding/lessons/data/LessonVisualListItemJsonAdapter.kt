/*
 * Converts LessonVisualListItem to and from a JSON object with optionText, additionalText and
 * image keys. One String adapter serves both text keys, and a LessonImage adapter from the same
 * Moshi handles the nested image. All three keys are required when reading and are always written
 * in that order.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonVisualListItemJsonAdapter(moshi: Moshi) : JsonAdapter<LessonVisualListItem>() {

  /**
   * selectName returns 0, 1 or 2 in this order, matching the when branches in fromJson, and
   * returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optionText", "additionalText", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "optionText")

  private val lessonImageAdapter: JsonAdapter<LessonImage> = moshi.adapter(LessonImage::class.java, emptySet(), "image")

  override fun fromJson(reader: JsonReader): LessonVisualListItem {
      var optionText: String? = null
      var additionalText: String? = null
      var image: LessonImage? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> optionText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionText", "optionText", reader)
              1 -> additionalText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additionalText", "additionalText", reader)
              2 -> image = lessonImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }

        }
      reader.endObject()

      // Missing keys are found only after endObject and are checked in the order optionText,
      // additionalText, image. A key that appears twice keeps its last value.
      return LessonVisualListItem(
          optionText ?: throw Util.missingProperty("optionText", "optionText", reader),
          additionalText ?: throw Util.missingProperty("additionalText", "additionalText", reader),
          image ?: throw Util.missingProperty("image", "image", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: LessonVisualListItem?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("optionText")
      stringAdapter.toJson(writer, value_.optionText)

      writer.name("additionalText")
      stringAdapter.toJson(writer, value_.additionalText)

      writer.name("image")
      lessonImageAdapter.toJson(writer, value_.image)

      writer.endObject()
  }

  override fun toString(): String {
      // Capacity 42 is the exact length: a 21-character prefix, the 20-character class name and
      // the closing parenthesis.
      return buildString(42) {
          append("GeneratedJsonAdapter(").append("LessonVisualListItem").append(')')
      }
  }
}
