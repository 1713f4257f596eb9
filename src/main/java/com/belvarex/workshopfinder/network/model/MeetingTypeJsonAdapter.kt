/*
 * Converts MeetingType to and from a JSON object keyed "id" and "name". Reading walks the keys
 * once, keeping values in locals through the shared int and string adapters and skipping unknown
 * keys. The object is built only after endObject, so a null or absent key fails the whole read.
 * Writing needs a non-null value and emits both keys in fixed order.
 */
package com.belvarex.workshopfinder.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MeetingTypeJsonAdapter(moshi: Moshi) : JsonAdapter<MeetingType>() {
  /**
   * Key order sets selectName's indices, id 0 and name 1, which the when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String {
    val stringBuilder = StringBuilder(33)
    stringBuilder.append("GeneratedJsonAdapter(").append("MeetingType").append(')')
    return stringBuilder.toString()
  }

  override fun fromJson(reader: JsonReader): MeetingType {
    var id: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here at once instead of leaving id unset.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may arrive in any order; a repeated key keeps its last value.
    return MeetingType(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MeetingType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
