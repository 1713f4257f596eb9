/*
 * Converts Daily to and from JSON, reading and writing tirPercentage under the key value. Every
 * field is nullable and has a default, so fromJson records in a bit mask which keys appeared. If
 * all three appeared, it calls the primary constructor directly. Otherwise it calls Daily's
 * default-argument constructor through reflection, so absent fields take their declared defaults,
 * and it caches that constructor in constructorRef.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DailyJsonAdapter(moshi: Moshi) : JsonAdapter<Daily>() {

  private val options: JsonReader.Options = JsonReader.Options.of("value", "status",
      "latestGlucose")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tirPercentage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val nullableLatestGlucoseAdapter: JsonAdapter<Daily.LatestGlucose?> =
      moshi.adapter(Daily.LatestGlucose::class.java, emptySet(), "latestGlucose")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; if two threads race,
   * the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<Daily>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Daily)"

  override fun fromJson(reader: JsonReader): Daily {
    reader.beginObject()
    var tirPercentage: Int? = null
    var status: String? = null
    var latestGlucose: Daily.LatestGlucose? = null
    // Starts with all bits set. Clearing bit 0, 1 or 2 records that value, status or latestGlucose
    // was present, even when its JSON value was null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tirPercentage = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          latestGlucose = nullableLatestGlucoseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits were cleared, so every key was present. Example: if only
    // status appears, mask0 is 0xfffffffd and the reflective path runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      Daily(
          tirPercentage = tirPercentage,
          status = status,
          latestGlucose = latestGlucose
      )
    } else {
      // The parameter list is the three fields, an int mask and the default-constructor marker; it
      // must match Daily's field types exactly or the lookup fails.
      val localConstructor: Constructor<Daily> = this.constructorRef ?:
          Daily::class.java.getDeclaredConstructor(java.lang.Integer::class.java,
          String::class.java, Daily.LatestGlucose::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The bits still set in mask0 tell the constructor which arguments to replace with defaults,
      // and the trailing null fills the marker parameter.
      localConstructor.newInstance(tirPercentage, status, latestGlucose, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Daily?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableIntAdapter.toJson(writer, value.tirPercentage)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("latestGlucose")
    nullableLatestGlucoseAdapter.toJson(writer, value.latestGlucose)
    writer.endObject()
  }
}
