/*
 * Converts between JSON objects and MeetingData.Success values through Moshi, with one delegate
 * adapter for each property type. fromJson reads keys in any order by matching them against
 * options and skips unknown keys. It records in a bitmask which defaulted properties were present,
 * then builds the value through either the plain constructor or a cached synthetic defaults
 * constructor. toJson writes all six properties in a fixed order.
 */
package com.belvarex.videoconference.model

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.videoconference.model.MeetingDataResponse.MeetingData.Success
import com.belvarex.videoconference.model.MeetingDataResponse.MeetingRegistrationStatus
import java.lang.reflect.Constructor

/**
 * GENERATED CODE - DO NOT MODIFY BY HAND
 */
class MeetingDataResponse_MeetingData_SuccessJsonAdapter(moshi: Moshi) :
    JsonAdapter<MeetingDataResponse.MeetingData.Success>() {
  /**
   * Each name's position here is the index selectName returns in fromJson, so reordering this list
   * changes which branch handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "zoomId", "password", "token", "joinUrl",
      "registrationStatus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "zoomId")

  private val nullableUriAdapter: JsonAdapter<Uri?> = moshi.adapter<Uri?>(Uri::class.java, emptySet(), "joinUrl")

  private val nullableMeetingRegistrationStatusAdapter: JsonAdapter<MeetingRegistrationStatus?> =
      moshi.adapter<MeetingRegistrationStatus?>(MeetingRegistrationStatus::class.java, emptySet(), "registrationStatus")

  /**
   * Cached after the first reflective lookup; Volatile makes a value stored by one thread visible
   * to others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Success>? = null

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("MeetingDataResponse.MeetingData.Success").append(')') }

  override fun fromJson(reader: JsonReader): Success {
    var zoomId: String? = null
    var password: String? = null
    var token: String? = null
    var joinUrl: Uri? = null
    var registrationStatus: MeetingRegistrationStatus? = null
    var id: String? = null
    // All bits start set. Bits 1, 3, 4 and 5 stand for zoomId, token, joinUrl and
    // registrationStatus, and each is cleared when its key is read, even if the value is JSON
    // null. No key clears bit 0 (id) or bit 2 (password).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id fails here, while an absent id fails later in missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          zoomId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // password has no mask bit, so when it is absent it stays null and is passed as null on
        // both construction paths.
        2 -> password = nullableStringAdapter.fromJson(reader)
        3 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          joinUrl = nullableUriAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          registrationStatus = nullableMeetingRegistrationStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc5 is -1 with bits 1, 3, 4 and 5 cleared (0x2+0x8+0x10+0x20 = 0x3a), so this path
    // runs only when all four defaulted keys appeared. For example, JSON without token leaves bit
    // 3 set, mask0 becomes 0xffffffcd, and the reflective path is taken.
    if (mask0 == 0xffffffc5.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Success(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          zoomId = zoomId,
          password = password,
          token = token,
          joinUrl = joinUrl,
          registrationStatus = registrationStatus
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Success> = this.constructorRef ?:
          Success::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          String::class.java, Uri::class.java, MeetingRegistrationStatus::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Under the Kotlin defaults convention, each set bit in mask0 makes the constructor use that
      // parameter's default instead of the null passed; the trailing marker argument only selects
      // this overload.
      return localConstructor.newInstance(
          /* id = */id ?: throw Util.missingProperty("id", "id", reader),
          /* zoomId = */zoomId,
          /* password = */password,
          /* token = */token,
          /* joinUrl = */joinUrl,
          /* registrationStatus = */registrationStatus,
          /* mask0 = */mask0,
          /* constructorMarker = */null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Success?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("zoomId")
    nullableStringAdapter.toJson(writer, value_.zoomId)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("joinUrl")
    nullableUriAdapter.toJson(writer, value_.joinUrl)
    writer.name("registrationStatus")
    nullableMeetingRegistrationStatusAdapter.toJson(writer, value_.registrationStatus)
    writer.endObject()
  }
}
