/*
 * Reads and writes Name as a JSON object whose only required member is the en_US string, using
 * Moshi's String adapter for the value. fromJson scans each name, stores en_US and skips
 * unrecognised keys with their values; toJson writes just en_US.
 */
package com.belvarex.food.zpfcategories.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NameJsonAdapter(moshi: Moshi) : JsonAdapter<Name>() {
  /**
   * Index 0 from selectName means en_US, and -1 means a name to skip.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("en_US")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "en_US")

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Name").append(')')
    }

  override fun fromJson(reader: JsonReader): Name {
    reader.beginObject()
    var en_US: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for en_US throws, and a duplicate en_US key keeps the last value read.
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
    // A missing en_US fails here with a missing-property error naming en_US.
    return Name(
        en_US = en_US ?: throw Util.missingProperty("en_US", "en_US", reader)
    )
  }

  /**
   * Writing null throws, so callers must use nullSafe for nullable names.
   */
  override fun toJson(writer: JsonWriter, value_: Name?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("en_US")
    stringAdapter.toJson(writer, value_.en_US)
    writer.endObject()
  }
}
