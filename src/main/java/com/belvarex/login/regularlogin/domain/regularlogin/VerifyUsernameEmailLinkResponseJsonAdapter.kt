/*
 * Converts between a JSON object with a "match" boolean and VerifyUsernameEmailLinkResponse.
 * fromJson walks the object's keys, keeps only "match" and skips the rest, then requires that the
 * key was seen. toJson always writes exactly that one key.
 */
package com.belvarex.login.regularlogin.domain.regularlogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * // json input
 * {
 *   "match": true
 * }
 *
 * // model output
 * VerifyUsernameEmailLinkResponse(val match: Boolean)
 * ```
 */
class VerifyUsernameEmailLinkResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifyUsernameEmailLinkResponse>() {
  private val booleanAdapter: JsonAdapter<Boolean>
  /**
   * selectName returns 0 for "match" and -1 for any other key, which selects the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("match")

  override fun toString(): String =
      buildString(53) {
          append("GeneratedJsonAdapter(")
          append("VerifyUsernameEmailLinkResponse")
          append(')')
      }

  init {
    val `_booleanAdapter` = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet<Annotation>(), "match")
    booleanAdapter = `_booleanAdapter`
  }

  override fun fromJson(reader: JsonReader): VerifyUsernameEmailLinkResponse {
    var match: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws at once, and a repeated key keeps the last value read.
          match = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("match", "match", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "match" never appeared, match is still null and missingProperty is thrown, so a response
    // is never built without the field.
    return VerifyUsernameEmailLinkResponse(match = match ?: throw Util.missingProperty("match", "match", reader))
  }

  override fun toJson(writer: JsonWriter, value_: VerifyUsernameEmailLinkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("match")
    booleanAdapter.toJson(writer, value_.match)
    writer.endObject()
  }
}
