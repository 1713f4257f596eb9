/*
 * Moshi adapter for AlreadyEnded, which has no fields: reading consumes and discards a whole JSON
 * object, and writing emits an empty object.
 */
package com.belvarex.videoconference.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MeetingDataResponse_Error_AlreadyEndedJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeetingDataResponse.Error.AlreadyEnded>() {
  /**
   * No names are registered, so selectName returns -1 for every key and each one is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String =
      buildString(60) {
          append("GeneratedJsonAdapter(").append("MeetingDataResponse.Error.AlreadyEnded").append(')')
      }

  override fun fromJson(reader: JsonReader): MeetingDataResponse.Error.AlreadyEnded {

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Always yields a fresh instance, whatever keys the object contained.
    return MeetingDataResponse.Error.AlreadyEnded()
  }

  override fun toJson(writer: JsonWriter, value_: MeetingDataResponse.Error.AlreadyEnded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
