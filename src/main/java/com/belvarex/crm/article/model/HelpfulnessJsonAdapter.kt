/*
 * Reads and writes a Helpfulness as a JSON object with one required integer field, "value". Names
 * other than "value" are skipped. Reading fails if "value" is JSON null or absent, so every
 * Helpfulness it returns carries a number.
 */
package com.belvarex.crm.article.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * Converts [Helpfulness] JSON strings to/from Java objects.
 * ```
 */
class HelpfulnessJsonAdapter(moshi: Moshi) : JsonAdapter<Helpfulness>() {
  /**
   * selectName gives index 0 for "value" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): Helpfulness {
    reader.beginObject()
    var value_: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null, as in {"value": null}, throws here at once.
          value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Helpfulness(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Helpfulness?) {
    // A null Helpfulness cannot be written unless the adapter is wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Helpfulness").append(')')
  }
}
