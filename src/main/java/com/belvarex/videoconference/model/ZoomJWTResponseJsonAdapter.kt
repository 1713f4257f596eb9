/*
 * Maps a JSON object with one required string key, token, to ZoomJWTResponse and back. fromJson
 * loops over the keys, hands token to Moshi's String adapter, and skips other keys with their
 * values. It throws if token is JSON null or never appears, so a decoded response always has a
 * token. toJson rejects a null value and writes only token.
 */
package com.belvarex.videoconference.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class ZoomJWTResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZoomJWTResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "token")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ZoomJWTResponse").append(')') }

  override fun fromJson(reader: JsonReader): ZoomJWTResponse {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated token key overwrites the earlier value, so the last one read is used.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZoomJWTResponse(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ZoomJWTResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
