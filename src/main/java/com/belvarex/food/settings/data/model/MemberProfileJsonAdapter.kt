/*
 * Reads and writes MemberProfile as a JSON object, passing each of the five fields to a nullable
 * adapter taken from Moshi. fromJson accepts keys in any order, skips unknown ones and records in
 * a bitmask which fields appeared. If any field is absent, fromJson builds the object through a
 * defaults constructor, which it finds by reflection and then caches. toJson writes all five keys
 * in a fixed order, and the range field uses the key "maintenanceDPTRanges" in both directions.
 */
package com.belvarex.food.settings.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberProfileJsonAdapter(moshi: Moshi) : JsonAdapter<MemberProfile>() {
  /**
   * selectName returns the index of the matched name, so this order must match branches 0 to 4 in
   * fromJson and the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bmi",
      "nursingMother", "maintenanceDPTRanges", "weightLossMode", "pointsProgram")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "bmi")

  private val nullableNursingMotherAdapter: JsonAdapter<NursingMother?> = moshi.adapter(NursingMother::class.java,
      emptySet(), "nursingMother")

  /**
   * The third argument only names the field in error messages; the key actually read and written
   * is "maintenanceDPTRanges".
   */
  private val nullableMaintenanceDptRangeAdapter: JsonAdapter<MaintenanceDptRange?> = moshi.adapter(MaintenanceDptRange::class.java,
      emptySet(), "maintenanceDptRange")

  private val nullableWeightLossModeAdapter: JsonAdapter<WeightLossMode?> = moshi.adapter(WeightLossMode::class.java,
      emptySet(), "weightLossMode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pointsProgram")

  @Volatile
  private var constructorRef: Constructor<MemberProfile>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MemberProfile").append(')')
      }

  override fun fromJson(reader: JsonReader): MemberProfile {
    var bmi: Double? = null
    var nursingMother: NursingMother? = null
    var maintenanceDptRange: MaintenanceDptRange? = null
    var weightLossMode: WeightLossMode? = null
    var pointsProgram: String? = null
    // Starts with every bit set, and reading field i clears bit i even when the JSON value is
    // null. Input with only "bmi" and "pointsProgram" clears bits 0 and 4, giving 0xffffffee, so
    // the other three fields take their defaults.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bmi = nullableDoubleAdapter.fromJson(reader)
          mask = mask and (0x00000001.inv())
        }
        1 -> {
          nursingMother = nullableNursingMotherAdapter.fromJson(reader)
          mask = mask and (0x00000002.inv())
        }
        2 -> {
          maintenanceDptRange = nullableMaintenanceDptRangeAdapter.fromJson(reader)
          mask = mask and (0x00000004.inv())
        }
        3 -> {
          weightLossMode = nullableWeightLossModeAdapter.fromJson(reader)
          mask = mask and (0x00000008.inv())
        }
        4 -> {
          pointsProgram = nullableStringAdapter.fromJson(reader)
          mask = mask and (0x00000010.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with exactly the low five bits cleared, meaning all five keys were present.
    return if (mask == 0xffffffe0.toInt()) {
      // All parameters were read, call the constructor directly.
      MemberProfile(bmi, nursingMother, maintenanceDptRange, weightLossMode, pointsProgram)
    }
    else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MemberProfile> = this.constructorRef ?:
          MemberProfile::class.java.getDeclaredConstructor(Double::class.javaObjectType, NursingMother::class.java, MaintenanceDptRange::class.java, WeightLossMode::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask tell the constructor which parameters get their declared defaults;
      // the trailing null fills the marker parameter.
      localConstructor.newInstance(bmi, nursingMother, maintenanceDptRange, weightLossMode, pointsProgram, mask, null)
    }
  }

  /**
   * The keys are written in this fixed order whatever order they were read in, and a null field is
   * still handed to its nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value_: MemberProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bmi")
    nullableDoubleAdapter.toJson(writer, value_.bmi)
    writer.name("nursingMother")
    nullableNursingMotherAdapter.toJson(writer, value_.nursingMother)
    writer.name("maintenanceDPTRanges")
    nullableMaintenanceDptRangeAdapter.toJson(writer, value_.maintenanceDptRange)
    writer.name("weightLossMode")
    nullableWeightLossModeAdapter.toJson(writer, value_.weightLossMode)
    writer.name("pointsProgram")
    nullableStringAdapter.toJson(writer, value_.pointsProgram)
    writer.endObject()
  }
}
