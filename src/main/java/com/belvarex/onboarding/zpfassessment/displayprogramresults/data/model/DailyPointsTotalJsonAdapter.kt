/*
 * Reads and writes DailyPointsTotal, mapping the JSON keys programName and dpt to programPlan and
 * total. fromJson records in a bit mask which defaulted parameters were absent. When none were
 * absent, it calls the primary constructor directly. Otherwise it calls Kotlin's synthetic
 * defaults constructor, which is looked up by reflection once and cached in constructorRef.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.ProgramPlan
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [DailyPointsTotal].
 */
public class DailyPointsTotalJsonAdapter(moshi: Moshi) : JsonAdapter<DailyPointsTotal>() {
  private val options: JsonReader.Options = JsonReader.Options.of("programName", "dpt",
      "maxPointsBaselineDPT")

  private val programPlanAdapter: JsonAdapter<ProgramPlan> = moshi.adapter(ProgramPlan::class.java,
      emptySet(), "programPlan")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "total")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxPointsBaselineDPT")

  @Volatile
  private var constructorRef: Constructor<DailyPointsTotal>? = null

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DailyPointsTotal").append(')') }

  public override fun fromJson(reader: JsonReader): DailyPointsTotal {
    var programPlan: ProgramPlan? = null
    var total: Int? = null
    var maxPointsBaselineDPT: Int? = null
    // All bits start set, meaning every defaulted parameter is treated as missing; bit 2 (value 4)
    // stands for maxPointsBaselineDPT, the third constructor parameter.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          programPlan =
              programPlanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programPlan",
              "programName", reader)
        }
        1 -> {
          total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "dpt", reader)
        }
        2 -> {
          maxPointsBaselineDPT = nullableIntAdapter.fromJson(reader)
          // Clearing bit 2 records that the key was present, even with a null value, so the value
          // that was read is used instead of the default.
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffff with bit 2 cleared is 0xfffffffb; if the JSON omits maxPointsBaselineDPT, the
    // mask stays 0xffffffff and the else branch runs.
    return if (mask0 == 0xfffffffb.toInt()) {
      // Every parameter with a default was read, so the primary constructor is called directly
      DailyPointsTotal(
        programPlan = programPlan ?: throw Util.missingProperty("programPlan", "programName",
            reader),
        total = total ?: throw Util.missingProperty("total", "dpt", reader),
        maxPointsBaselineDPT = maxPointsBaselineDPT
      )
    } else {
      // The lookup signature is the three parameter types plus the int mask and the marker type
      // that Kotlin's defaults constructor takes. The @Volatile field lets other threads see a
      // cached constructor, and a race only repeats the lookup.
      val localConstructor: Constructor<DailyPointsTotal> = this.constructorRef ?:
          DailyPointsTotal::class.java.getDeclaredConstructor(ProgramPlan::class.java,
          Int::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For each set bit the constructor substitutes the declared default, so the null passed for
      // maxPointsBaselineDPT is ignored; required fields still throw missingProperty when absent.
      localConstructor.newInstance(
          programPlan ?: throw Util.missingProperty("programPlan", "programName", reader),
          total ?: throw Util.missingProperty("total", "dpt", reader),
          maxPointsBaselineDPT,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: DailyPointsTotal?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("programName")
    programPlanAdapter.toJson(writer, value.programPlan)
    writer.name("dpt")
    intAdapter.toJson(writer, value.total)
    writer.name("maxPointsBaselineDPT")
    // A null baseline goes to the nullable adapter, which writes a JSON null, subject to the
    // writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.maxPointsBaselineDPT)
    writer.endObject()
  }
}
