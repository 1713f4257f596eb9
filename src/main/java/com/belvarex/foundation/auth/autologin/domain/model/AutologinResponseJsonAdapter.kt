/*
 * Moshi adapter for AutologinResponse, whose only field, token, may be null. Unlike the body
 * adapter, reading never fails on a missing or null token; both give a response with token set to
 * null.
 */
package com.belvarex.foundation.auth.autologin.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AutologinResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AutologinResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  /**
   * Capacity 39 is the length of GeneratedJsonAdapter(AutologinResponse).
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AutologinResponse").append(')')
      }

  public override fun fromJson(reader: JsonReader): AutologinResponse {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // There is no null check here; a repeated token keeps the last value.
            token = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AutologinResponse(
        token = token
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AutologinResponse?) {
    // Only the response itself must be non-null; a null token is written through the nullable
    // adapter.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, `value`.token)
    writer.endObject()
  }
}
