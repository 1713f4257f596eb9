/*
 * Reads and writes ClickAnalyticsRequest as a JSON object whose only known key, events, holds the
 * event list. The list itself goes through a List<ClickAnalyticsRequestItem> adapter taken from
 * the Moshi instance. Unknown keys are skipped, and events must be present and non-null.
 */
package com.belvarex.search.analytics.algoliasearch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ClickAnalyticsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClickAnalyticsRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("events")

  private val listOfClickAnalyticsRequestItemAdapter:
      JsonAdapter<List<ClickAnalyticsRequestItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          ClickAnalyticsRequestItem::class.java), emptySet(), "events")

  override fun toString(): String = "GeneratedJsonAdapter(ClickAnalyticsRequest)"

  override fun fromJson(reader: JsonReader): ClickAnalyticsRequest {
    var events: List<ClickAnalyticsRequestItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here, while a missing key is caught when the request is built
        // below.
        0 -> events = listOfClickAnalyticsRequestItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("events", "events", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClickAnalyticsRequest(
        events = events ?: throw Util.missingProperty("events", "events", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClickAnalyticsRequest?) {
    // toJson rejects a null request outright rather than writing a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("events")
    listOfClickAnalyticsRequestItemAdapter.toJson(writer, value_.events)
    writer.endObject()
  }
}
