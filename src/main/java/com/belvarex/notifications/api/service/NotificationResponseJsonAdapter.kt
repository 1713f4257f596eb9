/*
 * Converts NotificationResponse to and from a JSON object with a single "preferences" key. The
 * list itself is delegated to a Moshi adapter for List<NotificationPreference>, and unknown keys
 * are skipped when reading.
 */
package com.belvarex.notifications.api.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.belvarex.notifications.api.service.model.NotificationPreference

internal class NotificationResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NotificationResponse>() {
  /**
   * Only index 0 is matched in fromJson; every other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("preferences")

  private val nullableListOfNotificationPreferenceAdapter =
      moshi.adapter<List<NotificationPreference>?>(
          Types.newParameterizedType(List::class.java, NotificationPreference::class.java),
          emptySet(), "preferences")

  override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse)"

  /**
   * A missing "preferences" key leaves the list null, and a repeated key keeps the last value
   * read.
   */
  override fun fromJson(reader: JsonReader): NotificationResponse {
    var preferences: List<NotificationPreference>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> preferences = nullableListOfNotificationPreferenceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationResponse(
        preferences = preferences
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationResponse?) {
    if (value_ == null) {
      // A null response cannot be written here; callers wanting JSON null must wrap the adapter
      // with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preferences")
    nullableListOfNotificationPreferenceAdapter.toJson(writer, value_.preferences)
    writer.endObject()
  }
}
