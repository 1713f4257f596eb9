package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterPhoneBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterPhoneBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone", "code", "sid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RegisterPhoneBody").append(')')
    }

  override fun fromJson(reader: JsonReader): RegisterPhoneBody {
    var phone: String? = null
    var code: String? = null
    var sid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> sid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sid", "sid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RegisterPhoneBody(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        sid = sid ?: throw Util.missingProperty("sid", "sid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegisterPhoneBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value_.phone)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("sid")
    stringAdapter.toJson(writer, value_.sid)
    writer.endObject()
  }
}
