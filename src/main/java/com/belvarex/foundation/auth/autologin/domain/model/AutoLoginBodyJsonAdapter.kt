/*
 * Moshi adapter that reads and writes AutoLoginBody as a JSON object with a single required string
 * field, key. Reading walks every field, keeps key, and skips any other name along with its value.
 */
package com.belvarex.foundation.auth.autologin.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AutoLoginBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AutoLoginBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Capacity 35 is the exact length of GeneratedJsonAdapter(AutoLoginBody).
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AutoLoginBody").append(')')
      }

  public override fun fromJson(reader: JsonReader): AutoLoginBody {
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for key and -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for key fails at once; if key repeats, the last value wins.
            key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after the whole object is read, so an absent key throws here.
    return AutoLoginBody(
        key = key ?: throw Util.missingProperty("key", "key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AutoLoginBody?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, `value`.key)
    writer.endObject()
  }
}
