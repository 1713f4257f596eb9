/*
 * Reads and writes CheckEmailModel as a JSON object holding one required string field, "key".
 * Reading fails on a null or absent key and skips any other names; writing always emits the key
 * and rejects a null model.
 */
package com.belvarex.foundation.auth.validation.email.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckEmailModelJsonAdapter(moshi: Moshi) : JsonAdapter<CheckEmailModel>() {

  /**
   * selectName returns index 0 for "key" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun fromJson(reader: JsonReader): CheckEmailModel {
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader)
          if (key == null) {
            throw Util.unexpectedNull("key", "key", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached when the object had no "key" name at all, e.g. {} or {"other":1}.
    if (key == null) {
      throw Util.missingProperty("key", "key", reader)
    }
    return CheckEmailModel(key)
  }

  override fun toJson(writer: JsonWriter, value_: CheckEmailModel?) {
    // Callers that need to write a null model must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CheckEmailModel)"
}
