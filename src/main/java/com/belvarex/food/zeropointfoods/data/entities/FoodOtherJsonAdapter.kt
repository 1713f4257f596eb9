/*
 * Reads and writes FoodOther as a JSON object holding one "tags" array of strings, using a
 * List<String> adapter from Moshi. Other keys are skipped.
 */
package com.belvarex.food.zeropointfoods.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FoodOtherJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FoodOther>() {
  /**
   * selectName maps "tags" to index 0 and returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tags")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "tags")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("FoodOther").append(')') }

  override fun fromJson(reader: JsonReader): FoodOther {
    reader.beginObject()
    var tags: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for tags fails at once instead of being stored.
          tags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // tags has no default, so an object without the key is rejected rather than producing an empty
    // list.
    return FoodOther(
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FoodOther?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
