/*
 * Reads and writes a SendOtpBody as a JSON object holding one string, "phone", using the String
 * adapter Moshi supplies. fromJson matches each key against the options table, skips any other key
 * along with its value, and throws if phone is null or never appears. toJson writes only the phone
 * field and rejects a null body.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendOtpBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SendOtpBody>() {
  /**
   * Index 0 is "phone"; selectName gives -1 for any other key, which the loop skips.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SendOtpBody").append(')')
    }

  override fun fromJson(reader: JsonReader): SendOtpBody {
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once instead of leaving phone null.
        0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Phone is still null only if the key was absent, which throws missingProperty.
    return SendOtpBody(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SendOtpBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }
}
