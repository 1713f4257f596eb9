/*
 * Converts WorkshopEvents to and from a JSON object with keys "id" and "data", reading "id"
 * through a String adapter and "data" through the PlaceholderData adapter. Values are held in
 * nullable locals while the object is scanned, so key order in the input does not matter, and both
 * keys are required once the object closes.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WorkshopsDto_WorkshopEventsJsonAdapter(moshi: Moshi) : JsonAdapter<WorkshopsDto.WorkshopEvents>() {
  /**
   * selectName gives 0 for "id", 1 for "data" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val placeholderDataAdapter: JsonAdapter<PlaceholderData> = moshi.adapter(PlaceholderData::class.java, emptySet(), "data")

  /**
   * 49 = 21 for the prefix + 27 for "WorkshopsDto.WorkshopEvents" + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("WorkshopsDto.WorkshopEvents").append(')') }

  override fun fromJson(reader: JsonReader): WorkshopsDto.WorkshopEvents {
    var id: String? = null
    var data_: PlaceholderData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("id", "id", reader)
        // A null "data" value throws here instead of reaching the non-null constructor parameter.
        1 -> data_ = placeholderDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WorkshopsDto.WorkshopEvents(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WorkshopsDto.WorkshopEvents?) {
    // Writing a null object is refused; wrap the adapter with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("data")
    placeholderDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
