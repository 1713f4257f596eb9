/*
 * Moshi adapter for the NotStarted response. It reads and writes a single "data" key, handing that
 * value to the adapter for the nested NotStarted payload. Any other keys are skipped on read.
 */
package com.belvarex.videoconference.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetingDataResponse_Error_NotStartedJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeetingDataResponse.Error.NotStarted>() {
  /**
   * Index 0 in selectName corresponds to "data".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Resolved once from the given Moshi instance and reused for both reading and writing.
   */
  private val notStartedAdapter: JsonAdapter<MeetingDataResponse.MeetingData.Error.NotStarted> =
      moshi.adapter(MeetingDataResponse.MeetingData.Error.NotStarted::class.java, emptySet(), "data")

  override fun toString(): String =
      buildString(58) {
          append("GeneratedJsonAdapter(").append("MeetingDataResponse.Error.NotStarted")
              .append(')')
      }

  override fun fromJson(reader: JsonReader): MeetingDataResponse.Error.NotStarted {
    var data_: MeetingDataResponse.MeetingData.Error.NotStarted? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit JSON null fails here; if "data" appears twice, the later value overwrites
          // the earlier one.
          data_ = this.notStartedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "data" key fails here, after the whole object has been consumed.
    return MeetingDataResponse.Error.NotStarted(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MeetingDataResponse.Error.NotStarted?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // Writing mirrors reading, so a value round-trips through the same nested adapter.
    notStartedAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
