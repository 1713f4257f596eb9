/*
 * Converts SummaryActivityFavorite to and from a JSON object with the single key total, using
 * Moshi's int adapter. fromJson skips unknown keys and throws when total is null or absent. toJson
 * throws on a null value and otherwise writes {"total":n}.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SummaryActivityFavoriteJsonAdapter(moshi: Moshi) :
    JsonAdapter<SummaryActivityFavorite>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "total")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("SummaryActivityFavorite").append(')') }

  override fun fromJson(reader: JsonReader): SummaryActivityFavorite {
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // Index 0 is the only entry in options.
      0 -> total = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("total", "total", reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // If total appears more than once, the last value read wins: {"total":1,"total":2} gives 2.
    return SummaryActivityFavorite(
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SummaryActivityFavorite?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}
