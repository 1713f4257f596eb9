/*
 * Converts between a JSON object and EditReminderRequest, reading and writing one "time" key
 * through a String adapter built once from the Moshi instance.
 */
package com.belvarex.notifications.reminders.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EditReminderRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EditReminderRequest>() {
  /**
   * selectName matches names against this list, returning 0 for "time" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("time")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "time")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EditReminderRequest").append(')')
  }

  /**
   * Keys may come in any order. A repeated "time" keeps its last value and unknown keys are
   * skipped. A JSON null or an absent "time" throws instead of returning an object.
   */
  public override fun fromJson(reader: JsonReader): EditReminderRequest {
    var time: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EditReminderRequest(
        time = time ?: throw Util.missingProperty("time", "time", reader)
    )
  }

  /**
   * Every request is written with exactly one "time" key. A null request is rejected here, so
   * nullable values need a null-safe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: EditReminderRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}
