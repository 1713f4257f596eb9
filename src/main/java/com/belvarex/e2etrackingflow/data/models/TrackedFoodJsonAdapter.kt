/*
 * Converts TrackedFood to and from a JSON object with two array fields, today and yesterday. A
 * single list adapter, obtained from the Moshi instance for List<TrackedItem>, reads and writes
 * both fields. The Options table fixes the index each key maps to during reading. Reading accepts
 * unknown keys and any key order but rejects a list that is null or absent.
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.model.TrackedItem

internal class TrackedFoodJsonAdapter(moshi: Moshi) : JsonAdapter<TrackedFood>() {
  /**
   * The order matters: selectName returns 0 for today and 1 for yesterday, which matches the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("today", "yesterday")

  private val listOfTrackedItemAdapter: JsonAdapter<List<TrackedItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackedItem::class.java),
      emptySet(), "today")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TrackedFood").append(')') }

  override fun fromJson(reader: JsonReader): TrackedFood {
    // These locals stay null until their key is seen, so an absent key is caught after the loop
    // rather than filled with a default.
    var today: List<TrackedItem>? = null
    var yesterday: List<TrackedItem>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, which is a different error from the key being absent;
        // absence is only checked after endObject.
        0 -> today = listOfTrackedItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("today", "today", reader)
        1 -> yesterday = listOfTrackedItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("yesterday", "yesterday", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TrackedFood(
        today = today ?: throw Util.missingProperty("today", "today", reader),
        yesterday = yesterday ?: throw Util.missingProperty("yesterday", "yesterday", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TrackedFood?) {
    // A null value is rejected instead of being written as JSON null, so callers that need nulls
    // must wrap the adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("today")
    listOfTrackedItemAdapter.toJson(writer, value_.today)
    writer.name("yesterday")
    listOfTrackedItemAdapter.toJson(writer, value_.yesterday)
    writer.endObject()
  }
}
