/*
 * Converts MagicLinkResponse to and from a JSON object with the keys "status" and "details",
 * handing each value to a nullable adapter taken from the given Moshi. fromJson records in a bit
 * mask which keys it saw. When both keys appear it calls the normal constructor. Otherwise it
 * calls, by reflection, the constructor Kotlin generates for default arguments, passing the mask
 * so absent properties take their defaults. That constructor is looked up once and cached in a
 * volatile field. toJson writes both names every time.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MagicLinkResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MagicLinkResponse>() {
  /**
   * Position in this list is the index selectName returns, so "status" is 0 and "details" is 1,
   * matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "details")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val nullableMagicLinkResponseDetailsAdapter: JsonAdapter<MagicLinkResponseDetails?> =
      moshi.adapter(MagicLinkResponseDetails::class.java, emptySet(), "details")

  /**
   * Volatile so a constructor cached by one thread is visible to others; two threads racing only
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MagicLinkResponse>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MagicLinkResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): MagicLinkResponse {
    var status: String? = null
    var details: MagicLinkResponseDetails? = null
    // Starts as all ones; reading "status" clears bit 0 and reading "details" clears bit 1, and a
    // bit left set means that argument uses its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          details = nullableMagicLinkResponseDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown keys are consumed, both name and value, so extra server fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: both keys seen gives -1 & 0xfffffffe & 0xfffffffd = 0xfffffffc, the direct call;
    // only "status" seen leaves 0xfffffffd, so bit 1 sends details to its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      MagicLinkResponse(
          status = status,
          details = details
      )
    } else {
      val localConstructor: Constructor<MagicLinkResponse> = this.constructorRef ?:
          MagicLinkResponse::class.java.getDeclaredConstructor(String::class.java,
                MagicLinkResponseDetails::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the default-constructor marker slot.
      localConstructor.newInstance(
          status,
          details,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MagicLinkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("details")
    nullableMagicLinkResponseDetailsAdapter.toJson(writer, value_.details)
    writer.endObject()
  }
}
