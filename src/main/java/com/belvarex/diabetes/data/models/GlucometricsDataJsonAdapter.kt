/*
 * Reads and writes GlucometricsData under the keys daily, recent14d and monthly, handing each
 * value to its type's adapter. fromJson records in a bit mask which keys appeared. When all three
 * appeared, it calls the constructor directly. Otherwise it calls the constructor variant that
 * applies Kotlin defaults, which it finds by reflection and caches.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GlucometricsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GlucometricsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("daily", "recent14d", "monthly")

  private val nullableDailyAdapter: JsonAdapter<Daily?> = moshi.adapter<Daily?>(Daily::class.java,
      emptySet(), "daily")

  private val nullableRecent14DaysAdapter: JsonAdapter<Recent14Days?> =
      moshi.adapter<Recent14Days?>(Recent14Days::class.java, emptySet(), "recent14d")

  private val nullableMonthlyAdapter: JsonAdapter<Monthly?> = moshi.adapter<Monthly?>(Monthly::class.java,
      emptySet(), "monthly")

  /**
   * Cached reflective constructor. It is volatile so other threads see it, though concurrent first
   * calls may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<GlucometricsData>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GlucometricsData").append(')')
  }

  override fun fromJson(reader: JsonReader): GlucometricsData {
    var daily: Daily? = null
    var recent14d: Recent14Days? = null
    var monthly: Monthly? = null
    // Starts with all bits set. Reading daily, recent14d or monthly clears bit 0, 1 or 2, even
    // when the value read is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          daily = nullableDailyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          recent14d = nullableRecent14DaysAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          monthly = nullableMonthlyAdapter.fromJson(reader)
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
    // This is equal only when all three low bits are cleared. Example: only "daily" present gives
    // 0xfffffffe, which leaves bits 1 and 2 set, so recent14d and monthly get their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      return GlucometricsData(
          daily = daily,
          recent14d = recent14d,
          monthly = monthly
      )
    } else {
      val localConstructor: Constructor<GlucometricsData> = this.constructorRef ?:
          GlucometricsData::class.java.getDeclaredConstructor(Daily::class.java, Recent14Days::class.java, Monthly::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The trailing null fills the marker parameter that the defaults constructor's signature
      // requires.
      return localConstructor.newInstance(
          daily,
          recent14d,
          monthly,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GlucometricsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("daily")
    nullableDailyAdapter.toJson(writer, value_.daily)
    writer.name("recent14d")
    nullableRecent14DaysAdapter.toJson(writer, value_.recent14d)
    writer.name("monthly")
    nullableMonthlyAdapter.toJson(writer, value_.monthly)
    writer.endObject()
  }
}
