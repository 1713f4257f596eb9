/*
 * Reads and writes Content as a JSON object with one required en_US string, delegating the value
 * to Moshi's String adapter. fromJson loops over the object's names, keeps en_US and discards any
 * unknown key along with its value; toJson emits only en_US.
 */
package com.belvarex.food.zpfcategories.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentJsonAdapter(moshi: Moshi) : JsonAdapter<Content>() {
  /**
   * selectName matches against these options, giving 0 for en_US and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("en_US")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "en_US")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Content").append(')')
    }

  override fun fromJson(reader: JsonReader): Content {
    reader.beginObject()
    var en_US: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for en_US throws unexpectedNull, and if en_US occurs twice the second value
        // overwrites the first.
        0 -> en_US = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("en_US",
            "en_US", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence of en_US is reported as a missing property, so a Content never exists without its
    // text.
    return Content(
        en_US = en_US ?: throw Util.missingProperty("en_US", "en_US", reader)
    )
  }

  /**
   * Null input throws, so a nullable field needs this adapter wrapped with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en_US")
    stringAdapter.toJson(writer, value_.en_US)
    writer.endObject()
  }
}
