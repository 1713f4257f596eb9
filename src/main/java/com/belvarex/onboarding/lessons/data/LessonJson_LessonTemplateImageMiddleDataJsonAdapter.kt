/*
 * Turns a JSON object into LessonJson.LessonTemplateImageMiddleData and back. Its single
 * "contentData" field is handled by a LessonTemplateImageMiddle adapter obtained from the Moshi
 * instance. When reading, keys other than "contentData" are skipped, and the field must be present
 * and non-null.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonJson_LessonTemplateImageMiddleDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonJson.LessonTemplateImageMiddleData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentData")

  /**
   * Looked up once per adapter instance with no qualifier annotations, then reused for every read
   * and write.
   */
  private val lessonTemplateImageMiddleAdapter: JsonAdapter<LessonTemplateImageMiddle> =
      moshi.adapter<LessonTemplateImageMiddle>(LessonTemplateImageMiddle::class.java, emptySet(),
      "contentData")

  /**
   * The 62 reserved here is 21 prefix characters plus 40 for the type name plus 1 parenthesis,
   * which is the exact output length.
   */
  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("LessonJson.LessonTemplateImageMiddleData")
          .append(')')
      }

  public override
      fun fromJson(reader: JsonReader): LessonJson.LessonTemplateImageMiddleData {
    var contentData0: LessonTemplateImageMiddle? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentData0 = lessonTemplateImageMiddleAdapter.fromJson(reader)
          if (contentData0 == null) {
            // A key that is present but set to null is rejected here, inside the loop, with a
            // different error than an absent key gets after the loop.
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
    return LessonJson.LessonTemplateImageMiddleData(
        contentData = contentData0 ?: throw Util.missingProperty("contentData", "contentData", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: LessonJson.LessonTemplateImageMiddleData?) {
    if (value_ == null) {
      // Nullable values must go through the nullSafe() wrapper, because this adapter writes only
      // non-null objects.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentData")
    lessonTemplateImageMiddleAdapter.toJson(writer, value_.contentData)
    writer.endObject()
  }
}
