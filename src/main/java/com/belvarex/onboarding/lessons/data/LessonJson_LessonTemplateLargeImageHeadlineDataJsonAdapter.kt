/*
 * Maps a JSON object to LessonJson.LessonTemplateLargeImageHeadlineData and back through its
 * single "contentData" key. The key's value is delegated to a LessonTemplateLargeImageHeadline
 * adapter requested from Moshi when this adapter is built. Reading fails if that key is absent or
 * null and ignores all other keys.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonJson_LessonTemplateLargeImageHeadlineDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonJson.LessonTemplateLargeImageHeadlineData>() {
  /**
   * Key matching uses this prepared option list, so selectName yields index 0 for "contentData"
   * and -1 for unlisted names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentData")

  private
      val lessonTemplateLargeImageHeadlineAdapter: JsonAdapter<LessonTemplateLargeImageHeadline> =
      moshi.adapter<LessonTemplateLargeImageHeadline>(LessonTemplateLargeImageHeadline::class.java,
      emptySet(), "contentData")

  /**
   * 69 characters exactly: a 21-character prefix, the 47-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("LessonJson.LessonTemplateLargeImageHeadlineData")
          .append(')')
      }

  public override
      fun fromJson(reader: JsonReader): LessonJson.LessonTemplateLargeImageHeadlineData {
    var contentData0: LessonTemplateLargeImageHeadline? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A duplicate "contentData" key replaces the value read earlier.
          contentData0 = lessonTemplateLargeImageHeadlineAdapter.fromJson(reader)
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
    // Both names passed are "contentData" because the Kotlin property and the JSON key share that
    // spelling.
    return LessonJson.LessonTemplateLargeImageHeadlineData(
        contentData = contentData0 ?: throw Util.missingProperty("contentData", "contentData", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: LessonJson.LessonTemplateLargeImageHeadlineData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentData")
    lessonTemplateLargeImageHeadlineAdapter.toJson(writer, value_.contentData)
    writer.endObject()
  }
}
