/*
 * Reads and writes one day as a JSON object with a single "items" key. The list itself is read and
 * written by a Moshi adapter for lists of PlanItemMetaData.
 */
package com.belvarex.food.mealplanning.editplan.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DayResponseMetaDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<DayResponseMetaData>() {
  /**
   * selectName returns an entry's position in this list, so 0 means "items".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val listOfPlanItemMetaDataAdapter: JsonAdapter<List<PlanItemMetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PlanItemMetaData::class.java), emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(DayResponseMetaData)"

  override fun fromJson(reader: JsonReader): DayResponseMetaData {
    var items: List<PlanItemMetaData>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for items throws, instead of falling back to the empty default.
        0 -> items = listOfPlanItemMetaDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is absent, items stays null and the constructor's default applies, so {} yields a
    // day with no items.
    return if (items != null) {
      DayResponseMetaData(items = items)
    } else {
      DayResponseMetaData()
    }
  }

  override fun toJson(writer: JsonWriter, value_: DayResponseMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfPlanItemMetaDataAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
