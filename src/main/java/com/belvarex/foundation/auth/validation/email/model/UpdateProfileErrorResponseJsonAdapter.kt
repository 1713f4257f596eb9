/*
 * Reads and writes UpdateProfileErrorResponse as a JSON object with the optional names "errId",
 * "message" and "status". While reading, a bit mask records which names appeared. When all three
 * appeared, the plain constructor is used; otherwise a constructor found by reflection receives
 * the mask. That constructor is looked up on the first read that needs it and then cached in
 * constructorRef.
 */
package com.belvarex.foundation.auth.validation.email.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateProfileErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileErrorResponse>() {

  /**
   * Volatile, so a constructor cached on one thread is seen by others; concurrent first reads may
   * each look it up before one is stored.
   */
  @Volatile
  private var constructorRef: Constructor<UpdateProfileErrorResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("errId", "message",
      "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): UpdateProfileErrorResponse {
    var errId: String? = null
    var message: String? = null
    var status: Int? = null
    // Bits of the fields still unset; cleared as each field is read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errId = nullableStringAdapter.fromJson(reader)
          // Cleared even when the value is JSON null, so an explicit null counts as present.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with its low three bits cleared is -8, meaning every field was seen.
    if (mask0 == -8) {
      return UpdateProfileErrorResponse(
          errId = errId,
          message = message,
          status = status
      )
    }
    // Missing fields take their defaults through the synthetic default-arguments constructor
    val localConstructor: Constructor<UpdateProfileErrorResponse> = this.constructorRef
        ?: UpdateProfileErrorResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in mask0 mark the parameters to default. For example, if only errId was read, mask0
    // is -2, so message and status take their defaults. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(errId, message, status, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: UpdateProfileErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errId")
    nullableStringAdapter.toJson(writer, value_.errId)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpdateProfileErrorResponse)"
}
