/*
 * Deserialises and serialises LessonJson.LessonTemplateSelectorsData as a JSON object holding only
 * "contentData". That value goes through a LessonTemplateSelectors adapter from Moshi. Extra keys
 * in the input are skipped, and a missing or null "contentData" raises an exception.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonJson_LessonTemplateSelectorsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LessonJson.LessonTemplateSelectorsData>() {
  /**
   * Matching against this list makes selectName return 0 for "contentData" and -1 for everything
   * else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentData")

  private val lessonTemplateSelectorsAdapter: JsonAdapter<LessonTemplateSelectors> =
      moshi.adapter<LessonTemplateSelectors>(LessonTemplateSelectors::class.java, emptySet(),
      "contentData")

  /**
   * The buffer size 60 is 21 for the prefix plus 38 for the type name plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("LessonJson.LessonTemplateSelectorsData").append(')')
      }

  public override fun fromJson(reader: JsonReader): LessonJson.LessonTemplateSelectorsData {
    var contentData0: LessonTemplateSelectors? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contentData0 = lessonTemplateSelectorsAdapter.fromJson(reader)
          // Throwing as soon as a JSON null is read keeps contentData0 non-null whenever it has
          // been assigned.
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
    // endObject must follow the loop so the closing brace is consumed before the result is
    // returned.
    reader.endObject()
    return LessonJson.LessonTemplateSelectorsData(
        contentData = contentData0 ?: throw Util.missingProperty("contentData", "contentData", reader)
    )
  }

  public override
      fun toJson(writer: JsonWriter, value_: LessonJson.LessonTemplateSelectorsData?) {
    // A null value is rejected outright; nullable properties need this adapter wrapped with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentData")
    lessonTemplateSelectorsAdapter.toJson(writer, value_.contentData)
    writer.endObject()
  }
}
