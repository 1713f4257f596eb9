/*
 * Converts between a JSON object with a single "data" key and MeetingDataResponse.Success,
 * delegating the nested object to the adapter Moshi supplies for MeetingData.Success. Unknown keys
 * are skipped, and a null or missing "data" throws, so every decoded value carries data.
 */
package com.belvarex.videoconference.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class MeetingDataResponse_SuccessJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingDataResponse.Success>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val successAdapter: JsonAdapter<MeetingDataResponse.MeetingData.Success> =
      moshi.adapter<MeetingDataResponse.MeetingData.Success>(MeetingDataResponse.MeetingData.Success::class.java,
      emptySet(), "data")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MeetingDataResponse.Success").append(')') }

  override fun fromJson(reader: JsonReader): MeetingDataResponse.Success {
    var data: MeetingDataResponse.MeetingData.Success? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The error names the property data_ and the JSON key data; a JSON null here throws at
        // once, and a repeated key keeps the last value read.
        0 -> data = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after the whole object is consumed; if the key never appeared, data is still null
    // and missingProperty throws.
    return MeetingDataResponse.Success(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * A null value throws; callers that need null output wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: MeetingDataResponse.Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    successAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
