/*
 * Converts Frequents to and from JSON with Moshi, mapping the property trackedItems to the JSON
 * name hits. Reading walks the object once and matches each name against a prebuilt options table.
 * Both fields must be present and non-null, and writing emits them in a fixed order.
 */
package com.belvarex.food.foodlog.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.model.TrackedItem

/** This file is generated. */

class FrequentsJsonAdapter(moshi: Moshi)
  : JsonAdapter<Frequents>() {

  /**
   * The index of each name here matches the when branches in fromJson: 0 is totalHits and 1 is
   * hits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalHits",
      "hits")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "totalHits")

  private val listOfTrackedItemAdapter: JsonAdapter<List<TrackedItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackedItem::class.java),
      emptySet(), "trackedItems")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Frequents").append(')') }

  override fun fromJson(reader: JsonReader): Frequents {
    var totalHits: Int? = null
    var trackedItems: List<TrackedItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options, so extra fields are skipped instead of
      // causing a failure.
      when (reader.selectName(options)) {
        0 -> {
            totalHits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalHits", "totalHits", reader)
        }
        1 -> trackedItems = listOfTrackedItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackedItems", "hits", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field missing from the input is still null at this point, so it raises an error naming
    // both the property and its JSON key.
    return Frequents(
        totalHits = totalHits ?: throw Util.missingProperty("totalHits", "totalHits", reader),
        trackedItems = trackedItems ?: throw Util.missingProperty("trackedItems", "hits", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: Frequents?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalHits")
    intAdapter.toJson(writer, value_.totalHits)
    writer.name("hits")
    listOfTrackedItemAdapter.toJson(writer, value_.trackedItems)
    writer.endObject()
  }
}
