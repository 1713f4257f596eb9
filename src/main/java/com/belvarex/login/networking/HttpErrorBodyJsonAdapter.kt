/*
 * Reads and writes HttpErrorBody as a JSON object, matching names against a prebuilt options list
 * by index. Parsing visits every name/value pair, keeps the last value seen for each known key and
 * skips all other keys, so a missing key leaves its field null. Writing always names both keys, in
 * a fixed order.
 */
package com.belvarex.login.networking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class HttpErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<HttpErrorBody>() {
  /**
   * The order here must match the 0 and 1 branches in fromJson, and selectName returns -1 for any
   * name not in this list.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("error_description", "message")

  /**
   * One String adapter serves both fields, because both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "errorDescription")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HttpErrorBody").append(')')
  }

  override fun fromJson(reader: JsonReader): HttpErrorBody {
    var errorDescription: String? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorDescription = nullableStringAdapter.fromJson(reader)
        1 -> errorMessage = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HttpErrorBody(
        errorDescription = errorDescription,
        errorMessage = errorMessage
    )
  }

  override fun toJson(writer: JsonWriter, value_: HttpErrorBody?) {
    // A null body is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_description")
    nullableStringAdapter.toJson(writer, value_.errorDescription)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
