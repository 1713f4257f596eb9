/*
 * Converts LessonJson.LessonTemplateImageBottomData to and from a JSON object with one
 * "contentData" key. The key's value is read and written by a LessonTemplateImageBottom adapter
 * taken from Moshi at construction. Reading requires that key with a non-null value and skips
 * every other key, while writing emits only that key.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonJson_LessonTemplateImageBottomDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonJson.LessonTemplateImageBottomData>() {
  /**
   * selectName returns 0 when the current key is "contentData" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentData")

  private val lessonTemplateImageBottomAdapter: JsonAdapter<LessonTemplateImageBottom> =
      moshi.adapter<LessonTemplateImageBottom>(LessonTemplateImageBottom::class.java, emptySet(),
      "contentData")

  /**
   * The capacity of 62 is the exact result length: 21 characters of prefix, 40 of type name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("LessonJson.LessonTemplateImageBottomData")
          .append(')')
      }

  public override fun fromJson(reader: JsonReader): LessonJson.LessonTemplateImageBottomData {
    var contentData0: LessonTemplateImageBottom? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the key appears more than once, each later value overwrites the earlier one, so the
          // last occurrence wins.
          contentData0 = lessonTemplateImageBottomAdapter.fromJson(reader)
          if (contentData0 == null) {
            throw Util.unexpectedNull("contentData", "contentData", reader)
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
    // An object without the key, such as {}, reaches this point with contentData0 still null and
    // fails with a missing-property error.
    return LessonJson.LessonTemplateImageBottomData(
        contentData = contentData0 ?: throw Util.missingProperty("contentData", "contentData", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LessonJson.LessonTemplateImageBottomData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentData")
    lessonTemplateImageBottomAdapter.toJson(writer, value_.contentData)
    writer.endObject()
  }
}
