/*
 * Converts LikeResponse.Summary to and from JSON by mapping the single key "since_date" to
 * sinceDate through a nullable Long adapter taken from Moshi. Reading keeps only that key, and
 * writing always emits its name.
 */
package com.belvarex.community.connect.likedusers.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LikeResponse_SummaryJsonAdapter(moshi: Moshi) :
    JsonAdapter<LikeResponse.Summary>() {
  /**
   * selectName returns 0 for "since_date" and -1 for any other name, which is then skipped with
   * its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("since_date")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "sinceDate")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LikeResponse.Summary").append(')') }

  override fun fromJson(reader: JsonReader): LikeResponse.Summary {
    // Stays null when the key is missing, so an object without since_date still parses.
    var sinceDate: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sinceDate = nullableLongAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LikeResponse.Summary(
        sinceDate = sinceDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: LikeResponse.Summary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("since_date")
    nullableLongAdapter.toJson(writer, value_.sinceDate)
    writer.endObject()
  }
}
