/*
 * Reads and writes OidcResponse as a JSON object with six required keys. fromJson scans the object
 * in any key order and stores each value in a nullable local. It throws as soon as a present key
 * holds null. Once the object closes, it throws for any key that never appeared. Only then is the
 * constructor called, which in turn decodes the tokens. toJson writes all six keys in a fixed
 * order. One String adapter serves the five string fields, and an Int adapter serves expires_in.
 */
package com.belvarex.foundation.auth.networking.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OidcResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OidcResponse>() {
  /**
   * Position here is the index selectName returns, so this order must match the when branches 0 to
   * 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("scope", "expires_in", "token_type",
      "id_token", "refresh_token", "access_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "scope")

  /**
   * Requested for the primitive int type, so expires_in is read as a JSON number.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "expiresIn")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OidcResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): OidcResponse {
    var scope: String? = null
    var expiresIn: Int? = null
    var tokenType: String? = null
    var idToken: String? = null
    var refreshToken: String? = null
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Repeated keys are not rejected; a later value overwrites an earlier one.
        0 -> scope = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scope", "scope",
            reader)
        1 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)
        2 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "token_type", reader)
        3 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
            "id_token", reader)
        4 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
        5 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "access_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed, name and value, and have no effect on the result.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body without refresh_token passes the loop, then throws missingProperty naming
    // refreshToken and refresh_token here, before any JWT is decoded.
    return OidcResponse(
        scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OidcResponse?) {
    // A null top-level value is rejected; callers writing nullable values must wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scope")
    stringAdapter.toJson(writer, value_.scope)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("id_token")
    stringAdapter.toJson(writer, value_.idToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.endObject()
  }
}
