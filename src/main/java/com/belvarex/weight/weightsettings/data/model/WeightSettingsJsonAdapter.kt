/*
 * Moshi adapter that turns WeightSettings into a JSON object and back. While reading, a bit mask
 * records which of the five known keys appeared. When all five appeared, the plain constructor is
 * used; otherwise a default-argument constructor, found by reflection, gets the mask so that
 * absent fields take their defaults. Writing always emits the five fields in a fixed order.
 */
package com.belvarex.weight.weightsettings.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WeightSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<WeightSettings>() {
  /**
   * The index order here matches the when branches in fromJson, so weightStart is 0 and units is
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("weightStart", "weightStartDate",
      "weightGoal", "weighInDay", "units")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      kotlin.collections.emptySet(), "weightStart")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      kotlin.collections.emptySet(), "weightStartDate")

  /**
   * The constructor is looked up on the first partial read and then cached; it is volatile so
   * other threads see the stored value.
   */
  @Volatile
  private var constructorRef: Constructor<WeightSettings>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WeightSettings").append(')') }

  override fun fromJson(reader: JsonReader): WeightSettings {
    var weightStart: Double? = null
    var weightStartDate: String? = null
    var weightGoal: Double? = null
    var weighInDay: String? = null
    var units: String? = null
    // All bits set means every field is still absent, and each key read clears its own bit; for
    // example, weightGoal clears bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an explicit JSON null still clears that
      // key's bit.
      when (reader.selectName(options)) {
        0 -> {
          weightStart = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          weightStartDate = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          weightGoal = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          weighInDay = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          units = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask with exactly its low five bits cleared means all five keys were present.
    if (mask0 == 0xffffffe0.toInt()) {
      return WeightSettings(
          weightStart,
          weightStartDate,
          weightGoal,
          weighInDay,
          units
      )
    } else {
      // The extra Int parameter is the mask, where a set bit asks for that field's default, and
      // the marker type completes the constructor signature.
      val localConstructor: Constructor<WeightSettings>? = constructorRef
          ?: WeightSettings::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          String::class.java, Double::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      return localConstructor!!.newInstance(
          weightStart,
          weightStartDate,
          weightGoal,
          weighInDay,
          units,
          mask0,
          null
      )
    }
  }

  /**
   * Null fields are written through the nullable adapters, and whether they show up as null
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: WeightSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weightStart")
    nullableDoubleAdapter.toJson(writer, value_.weightStart)
    writer.name("weightStartDate")
    nullableStringAdapter.toJson(writer, value_.weightStartDate)
    writer.name("weightGoal")
    nullableDoubleAdapter.toJson(writer, value_.weightGoal)
    writer.name("weighInDay")
    nullableStringAdapter.toJson(writer, value_.weighInDay)
    writer.name("units")
    nullableStringAdapter.toJson(writer, value_.units)
    writer.endObject()
  }
}
