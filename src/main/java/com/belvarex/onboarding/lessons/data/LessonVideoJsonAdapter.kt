/*
 * Converts LessonVideo to and from a JSON object with a single hls key, reading the string through
 * a Moshi String adapter.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LessonVideoJsonAdapter(moshi: Moshi) : JsonAdapter<LessonVideo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("hls")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "hls"
  )

  /**
   * Unknown keys are skipped. An explicit null for hls throws unexpectedNull, while a missing hls
   * key throws missingProperty after the object closes.
   */
  override fun fromJson(reader: JsonReader): LessonVideo {
    var hls: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> hls = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hls", "hls", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LessonVideo(hls ?: throw Util.missingProperty("hls", "hls", reader))
  }

  override fun toJson(
      writer: JsonWriter,
      value_: LessonVideo?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hls")
    stringAdapter.toJson(writer, value_.hls)
    writer.endObject()
  }

  /**
   * Capacity 33 equals the output length: a 21-character prefix, the 11-character class name and
   * the parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("LessonVideo").append(')')
  }
}
