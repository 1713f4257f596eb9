/*
 * Converts PlaceholderDto to and from a JSON object using Moshi. The String and PlaceholderData
 * adapters are fetched once, when this adapter is built, and reused for every read and write.
 * Reading gathers fields into nullable locals while scanning keys, and it builds the object only
 * after the closing brace. So a JSON null value fails at once, and a missing key fails at the end.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaceholderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceholderDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val placeholderDataAdapter: JsonAdapter<PlaceholderData> =
      moshi.adapter<PlaceholderData>(PlaceholderData::class.java, emptySet(), "data")

  /**
   * Capacity 36 is exact: 21 characters of prefix, 14 for the class name and 1 for the closing
   * paren.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PlaceholderDto").append(')')
    }

  override fun fromJson(reader: JsonReader): PlaceholderDto {
    reader.beginObject()
    var id: String? = null
    var data: PlaceholderData? = null
    while (reader.hasNext()) {
      // The index follows the order in options, so 0 is "id" and 1 is "data". If a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            data = placeholderDataAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaceholderDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaceholderDto?) {
    // A null value is rejected here rather than written as JSON null.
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
