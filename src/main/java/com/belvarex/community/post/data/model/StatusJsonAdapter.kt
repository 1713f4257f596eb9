/*
 * Maps Status to a JSON object with a single required string key, "status", and uses Moshi's
 * String adapter for the value. fromJson walks the object's names, keeps the last "status" it sees
 * and skips the other names along with their values. It requires the key to be present and
 * non-null. toJson refuses a null Status rather than writing JSON null.
 */
package com.belvarex.community.post.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusJsonAdapter(moshi: Moshi) : JsonAdapter<Status>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "status")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Status").append(')') }

  override fun fromJson(reader: JsonReader): Status {
    var status1: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status1 = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("status", "status", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Status(
        status = status1 ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  /**
   * Callers that may hold null must wrap this adapter with nullSafe(), which writes JSON null
   * before this method is reached.
   */
  override fun toJson(writer: JsonWriter, value_: Status?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

}
