/*
 * Moshi adapter for the NotStarted payload, which maps a single "startsInMinutes" key to an Int.
 * Values are read through Moshi's Int adapter, and unknown keys are skipped. A missing key or a
 * null value makes reading fail.
 */
package com.belvarex.videoconference.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetingDataResponse_MeetingData_Error_NotStartedJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeetingDataResponse.MeetingData.Error.NotStarted>() {
  /**
   * Index 0 in selectName corresponds to "startsInMinutes".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startsInMinutes")

  /**
   * Obtained through the Int class so that a JSON null reaches the null check below rather than
   * being coerced.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "startsInMinutes")

  override fun toString(): String =
      buildString(70) {
          append("GeneratedJsonAdapter(").append("MeetingDataResponse.MeetingData.Error.NotStarted")
              .append(')')
      }

  override fun fromJson(reader: JsonReader): MeetingDataResponse.MeetingData.Error.NotStarted {
    var startsInMinutes_: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // With {"startsInMinutes": 5} this yields 5; a null value throws, and a repeated key
          // keeps the last value.
          startsInMinutes_ = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startsInMinutes",
              "startsInMinutes", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The key is required even though the value may be zero; only its absence leaves the local
    // null and throws.
    return MeetingDataResponse.MeetingData.Error.NotStarted(
        startsInMinutes = startsInMinutes_ ?: throw Util.missingProperty("startsInMinutes",
        "startsInMinutes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MeetingDataResponse.MeetingData.Error.NotStarted?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startsInMinutes")
    // Always writes the key, so output read back by fromJson passes the missing-property check.
    intAdapter.toJson(writer, value_.startsInMinutes)
    writer.endObject()
  }
}
