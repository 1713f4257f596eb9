/*
 * Converts between JSON objects keyed by the seven upper-case day names and PlanRequestBody, with
 * one DayResponseMetaData adapter serving every day. Reading matches each name against a prebuilt
 * options table and records each day it sees by clearing a bit in a mask. It then builds the
 * object in one of two ways: through the primary constructor when all seven days arrived, or
 * otherwise through Kotlin's default-argument constructor, found by reflection and cached. Writing
 * always emits all seven days in Monday-to-Sunday order.
 */
package com.belvarex.food.mealplanning.editplan.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlanRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlanRequestBody>() {
  /**
   * The position of each name is the index selectName returns, so cases 0 to 6 and mask bits 0x1
   * to 0x40 follow this order; reordering the names means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MONDAY", "TUESDAY", "WEDNESDAY",
      "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY")

  /**
   * One adapter instance is shared by all seven days, since every day has the same
   * DayResponseMetaData type.
   */
  private val dayResponseMetaDataAdapter: JsonAdapter<DayResponseMetaData> =
      moshi.adapter(DayResponseMetaData::class.java, emptySet(), "monday")

  /**
   * Caches the reflective lookup of the default-argument constructor. It is volatile so that a
   * constructor found on one thread is seen by the others; concurrent first calls may each look it
   * up and store the same result.
   */
  @Volatile
  private var constructorRef: Constructor<PlanRequestBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"PlanRequestBody"})"

  override fun fromJson(reader: JsonReader): PlanRequestBody {
    var monday: DayResponseMetaData? = null
    var tuesday: DayResponseMetaData? = null
    var wednesday: DayResponseMetaData? = null
    var thursday: DayResponseMetaData? = null
    var friday: DayResponseMetaData? = null
    var saturday: DayResponseMetaData? = null
    var sunday: DayResponseMetaData? = null
    // Starts with every bit set, and each day read clears its own bit, so any set bit among the
    // low seven marks a day missing from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a day throws instead of being stored, while a repeated key
          // simply overwrites the earlier value, its bit already being cleared.
          monday = dayResponseMetaDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("monday", "MONDAY", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          tuesday = dayResponseMetaDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tuesday", "TUESDAY", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          wednesday = dayResponseMetaDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wednesday", "WEDNESDAY", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          thursday = dayResponseMetaDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("thursday", "THURSDAY", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          friday = dayResponseMetaDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("friday", "FRIDAY", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          saturday = dayResponseMetaDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("saturday", "SATURDAY", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          sunday = dayResponseMetaDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sunday", "SUNDAY", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All seven days were present, so the primary constructor can be used directly.
    if (mask0 == -128) {
      return PlanRequestBody(
        monday = monday as DayResponseMetaData,
        tuesday = tuesday as DayResponseMetaData,
        wednesday = wednesday as DayResponseMetaData,
        thursday = thursday as DayResponseMetaData,
        friday = friday as DayResponseMetaData,
        saturday = saturday as DayResponseMetaData,
        sunday = sunday as DayResponseMetaData
      )
    } else {
      // The extra Int and marker parameters belong to the constructor Kotlin generates for default
      // arguments, and the set bits of mask0 tell it which days to take from their defaults. For
      // example, with only MONDAY and SUNDAY present, mask0 is -1 with bits 0x1 and 0x40 cleared,
      // which is -66, so the five middle days use defaults.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<PlanRequestBody> = this.constructorRef ?:
          PlanRequestBody::class.java.getDeclaredConstructor(DayResponseMetaData::class.java,
          DayResponseMetaData::class.java, DayResponseMetaData::class.java,
          DayResponseMetaData::class.java, DayResponseMetaData::class.java,
          DayResponseMetaData::class.java, DayResponseMetaData::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        monday,
        tuesday,
        wednesday,
        thursday,
        friday,
        saturday,
        sunday,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PlanRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Uses the same upper-case names that fromJson matches, so no day is lost or renamed when
    // written.
    writer.beginObject()
    writer.name("MONDAY")
    dayResponseMetaDataAdapter.toJson(writer, value_.monday)
    writer.name("TUESDAY")
    dayResponseMetaDataAdapter.toJson(writer, value_.tuesday)
    writer.name("WEDNESDAY")
    dayResponseMetaDataAdapter.toJson(writer, value_.wednesday)
    writer.name("THURSDAY")
    dayResponseMetaDataAdapter.toJson(writer, value_.thursday)
    writer.name("FRIDAY")
    dayResponseMetaDataAdapter.toJson(writer, value_.friday)
    writer.name("SATURDAY")
    dayResponseMetaDataAdapter.toJson(writer, value_.saturday)
    writer.name("SUNDAY")
    dayResponseMetaDataAdapter.toJson(writer, value_.sunday)
    writer.endObject()
  }
}
