/*
 * Converts between a JSON object with a "contentData" key and
 * LessonJson.LessonTemplateSelectorsImageData. The key's value is handled by a
 * LessonTemplateSelectorsImage adapter that Moshi supplies at construction. The key must be
 * present with a non-null value, other keys are skipped when reading, and writing produces only
 * that key.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonJson_LessonTemplateSelectorsImageDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonJson.LessonTemplateSelectorsImageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentData")

  /**
   * Requested once with an empty qualifier set and reused for every call to fromJson and toJson.
   */
  private val lessonTemplateSelectorsImageAdapter: JsonAdapter<LessonTemplateSelectorsImage> =
      moshi.adapter<LessonTemplateSelectorsImage>(LessonTemplateSelectorsImage::class.java,
      emptySet(), "contentData")

  /**
   * 65 matches the output length exactly: 21 prefix characters, 43 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("LessonJson.LessonTemplateSelectorsImageData")
          .append(')')
      }

  public override
      fun fromJson(reader: JsonReader): LessonJson.LessonTemplateSelectorsImageData {
    var contentData0: LessonTemplateSelectorsImage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // When the key repeats, only its last value survives into the constructed object.
          contentData0 = lessonTemplateSelectorsImageAdapter.fromJson(reader)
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
    // For input such as {"other": 1}, the unknown key is skipped, contentData0 stays null, and
    // this line throws a missing-property error.
    return LessonJson.LessonTemplateSelectorsImageData(
        contentData = contentData0 ?: throw Util.missingProperty("contentData", "contentData", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: LessonJson.LessonTemplateSelectorsImageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The writer receives a single-key object whose value is serialised entirely by the delegate
    // adapter.
    writer.beginObject()
    writer.name("contentData")
    lessonTemplateSelectorsImageAdapter.toJson(writer, value_.contentData)
    writer.endObject()
  }
}
