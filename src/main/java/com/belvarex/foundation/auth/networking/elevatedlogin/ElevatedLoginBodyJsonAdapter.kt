/*
 * Reads and writes ElevatedLoginBody as a JSON object with one required password string, handing
 * the string itself to an adapter obtained from Moshi.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ElevatedLoginBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ElevatedLoginBody>() {
  /**
   * The pre-encoded name list lets selectName match "password" as index 0 without building
   * strings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "password")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ElevatedLoginBody").append(')') }

  override fun fromJson(reader: JsonReader): ElevatedLoginBody {
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for password fails at once instead of counting as absent.
        0 -> password = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("password", "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra input fields are
          // tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, password is still null here and a missing-property error is
    // thrown; a repeated key keeps the last value.
    return ElevatedLoginBody(
        password = password ?: throw Util.missingProperty("password", "password", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: ElevatedLoginBody?) {
    if (value_ == null) {
      // Null values are rejected; callers who need nulls must wrap the adapter with nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }
}
