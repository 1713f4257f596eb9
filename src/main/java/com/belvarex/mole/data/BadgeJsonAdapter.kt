/*
 * Reads and writes a Badge as a JSON object with text and textColor fields, both through one
 * nullable String adapter. Unknown names are skipped, and a missing field leaves its value null.
 */
package com.belvarex.mole.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi's adapter for [Badge] (the one its @JsonClass names); absent fields stay null.
 */
class BadgeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Badge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "textColor")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): Badge {
    var text: String? = null
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the field's index in options (0 for text, 1 for textColor), or -1 for
      // any other name, whose value is then skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> textColor = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Badge(text, textColor)
  }

  override fun toJson(writer: JsonWriter, value_: Badge?) {
    // A null badge is rejected here; wrapping the adapter with nullSafe handles null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("textColor")
    nullableStringAdapter.toJson(writer, value_.textColor)
    writer.endObject()
  }
}
