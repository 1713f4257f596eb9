package com.belvarex.foundation.auth.networking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HttpErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<HttpErrorBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error_description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "errorDescription")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HttpErrorBody").append(')')
    }

  override fun fromJson(reader: JsonReader): HttpErrorBody {
    var errorDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "errorDescription", "error_description", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HttpErrorBody(
        errorDescription = errorDescription ?: throw Util.missingProperty("errorDescription",
            "error_description", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HttpErrorBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error_description")
    stringAdapter.toJson(writer, value_.errorDescription)
    writer.endObject()
  }
}
