/*
 * Moshi adapter that reads and writes NotificationReminderMeta as a JSON object with status and
 * message keys. Reading walks the object's names, hands each value to the int or string adapter,
 * and only builds the result once both have been seen.
 */
package com.belvarex.notifications.reminders.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationReminderMetaJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationReminderMeta>() {
  /**
   * selectName returns an index into this list, so its order must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NotificationReminderMeta").append(')') }

  override fun fromJson(reader: JsonReader): NotificationReminderMeta {
    var status: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for either key throws unexpectedNull, and unknown keys are skipped with their
      // values.
      when (reader.selectName(options)) {
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws missingProperty; for example {"status":1} fails on
    // message.
    return NotificationReminderMeta(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationReminderMeta?) {
    // Null values are rejected, so callers wrap the adapter with nullSafe for nullable output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
