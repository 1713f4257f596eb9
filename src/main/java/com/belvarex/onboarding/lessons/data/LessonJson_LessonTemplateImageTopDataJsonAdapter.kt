/*
 * Reads and writes LessonJson.LessonTemplateImageTopData as a one-key JSON object whose
 * "contentData" value is passed to a LessonTemplateImageTop adapter from Moshi. Unrecognised keys
 * are ignored on input. A null or missing "contentData" aborts the read with an exception.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonJson_LessonTemplateImageTopDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonJson.LessonTemplateImageTopData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentData")

  /**
   * No qualifier annotations are requested, so Moshi supplies the plain adapter registered for
   * LessonTemplateImageTop.
   */
  private val lessonTemplateImageTopAdapter: JsonAdapter<LessonTemplateImageTop> =
      moshi.adapter<LessonTemplateImageTop>(LessonTemplateImageTop::class.java, emptySet(),
      "contentData")

  /**
   * 59 is the exact length: 21 for the prefix, 37 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("LessonJson.LessonTemplateImageTopData").append(')')
      }

  public override fun fromJson(reader: JsonReader): LessonJson.LessonTemplateImageTopData {
    var contentData0: LessonTemplateImageTop? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentData0 = lessonTemplateImageTopAdapter.fromJson(reader)
          if (contentData0 == null) {
            throw Util.unexpectedNull("contentData", "contentData", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes only the key, so skipValue is still needed to pass over the value,
          // including any nested object or array.
          reader.skipValue()
        }
      }
    }
    // Consuming the closing brace before building the result leaves the reader positioned just
    // after this object for the caller.
    reader.endObject()
    return LessonJson.LessonTemplateImageTopData(
        contentData = contentData0 ?: throw Util.missingProperty("contentData", "contentData", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: LessonJson.LessonTemplateImageTopData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always has the shape {"contentData": ...}, with no other keys.
    writer.beginObject()
    writer.name("contentData")
    lessonTemplateImageTopAdapter.toJson(writer, value_.contentData)
    writer.endObject()
  }
}
