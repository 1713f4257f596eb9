/*
 * Converts LessonColor to and from a JSON object with two required string keys, light and dark.
 * fromJson accepts the keys in any order, skips unknown ones and throws if either string is null
 * or absent; toJson always writes light and then dark.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LessonColorJsonAdapter(moshi: Moshi) : JsonAdapter<LessonColor>() {
  /**
   * Index 0 maps to light and 1 to dark in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

  /**
   * One string adapter serves both fields; the "light" argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "light")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LessonColor").append(')') }

  public override fun fromJson(reader: JsonReader): LessonColor {
    var light: String? = null
    var dark: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> light = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("light", "light",
            reader)
        1 -> dark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dark", "dark",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For {"light":"#FFF"}, the loop stores light, endObject closes the object, and the dark check
    // throws missingProperty.
    reader.endObject()
    return LessonColor(
        light = light ?: throw Util.missingProperty("light", "light", reader),
        dark = dark ?: throw Util.missingProperty("dark", "dark", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LessonColor?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    stringAdapter.toJson(writer, value_.light)
    writer.name("dark")
    stringAdapter.toJson(writer, value_.dark)
    writer.endObject()
  }
}
