/*
 * Converts between JSON and Daily.LatestGlucose, which holds one optional date string, using
 * Moshi. fromJson reads the object key by key and keeps only "date". toJson writes that one key
 * back.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Daily_LatestGlucoseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Daily.LatestGlucose>() {
  /**
   * selectName below returns 0 for "date". Any other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "date")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Daily.LatestGlucose").append(')')
  }

  override fun fromJson(reader: JsonReader): Daily.LatestGlucose {
    var date: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> date = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "date" is absent, date stays null. If "date" repeats, the last value read wins.
    return Daily.LatestGlucose(
        date = date
    )
  }

  override fun toJson(writer: JsonWriter, value_: Daily.LatestGlucose?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.endObject()
  }
}
