/*
 * Converts ElevatedLoginResponse to and from a JSON object with the keys access_token and
 * expires_in. fromJson reads each known key through a nullable adapter and clears that key's bit
 * in a mask. The mask then decides between the plain constructor and a cached reflective
 * constructor that fills in the declared defaults for keys the JSON lacked.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ElevatedLoginResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ElevatedLoginResponse>() {
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ElevatedLoginResponse").append(')')
  }

  /**
   * selectName returns the position of a name in this list, so the branch numbers in fromJson must
   * follow this order; unknown names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token",
      "expires_in")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expiresIn")

  @Volatile
  private var constructorRef: Constructor<ElevatedLoginResponse>? = null

  public override fun fromJson(reader: JsonReader): ElevatedLoginResponse {
    var accessToken: String? = null
    var expiresIn: Int? = null
    // Every bit starts set. Bit 0 is cleared once access_token is read and bit 1 once expires_in
    // is read, even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          expiresIn = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present, only bits 0 and 1 are clear, giving 0xfffffffc. With only
    // access_token present, the mask is 0xfffffffe, so the reflective path runs and expiresIn
    // takes its declared default, while an explicit JSON null stays null.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ElevatedLoginResponse(
          accessToken = accessToken,
          expiresIn = expiresIn,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ElevatedLoginResponse> = this.constructorRef ?:
          ElevatedLoginResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          accessToken,
          expiresIn,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ElevatedLoginResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value.accessToken)
    writer.name("expires_in")
    nullableIntAdapter.toJson(writer, value.expiresIn)
    writer.endObject()
  }
}
