/*
 * Reads and writes ActivityGoalSettings as a JSON object with six named keys, passing each value
 * to a Moshi adapter for its type. fromJson fills local variables and clears one bit of a mask for
 * each key it sees. When every key was present it calls the ordinary constructor. Otherwise it
 * calls Kotlin's default-argument constructor through reflection, so missing keys get their
 * declared defaults. toJson writes all six names in declaration order.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ActivityGoalSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivityGoalSettings>() {
  /**
   * selectName returns the index of the matched name in this list, and the when in fromJson maps
   * that index to a property; a name not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goalType",
      "suggestedMinutesGoal", "suggestedStepsGoal", "minutesGoal", "stepsGoal", "activityLevel")

  private val goalTypeAdapter: JsonAdapter<GoalType> = moshi.adapter(GoalType::class.java,
      emptySet(), "goalType")

  /**
   * A single Int? adapter is shared by all four integer goal fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "suggestedMinutesGoal")

  private val nullableActivityLevelAdapter: JsonAdapter<ActivityLevel?> =
      moshi.adapter(ActivityLevel::class.java, emptySet(), "activityLevel")

  @Volatile
  private var constructorRef: Constructor<ActivityGoalSettings>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ActivityGoalSettings").append(')') }

  override fun fromJson(reader: JsonReader): ActivityGoalSettings {
    var goalType: GoalType? = null
    var suggestedMinutesGoal: Int? = null
    var suggestedStepsGoal: Int? = null
    var minutesGoal: Int? = null
    var stepsGoal: Int? = null
    var activityLevel: ActivityLevel? = null
    // All bits start set, and bit n is cleared when the key at index n of options is read, so a
    // bit still set afterwards means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // goalType is non-null in the model, so an explicit JSON null throws here; only an
            // absent key falls back to the MINUTES default.
            goalType = goalTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goalType",
                "goalType", reader)
            mask0 = mask0 and 1.inv()
        }
        1 -> {
            suggestedMinutesGoal = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
        }
        2 -> {
            suggestedStepsGoal = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
        }
        3 -> {
            minutesGoal = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 8.inv()
        }
        4 -> {
            stepsGoal = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 16.inv()
        }
        5 -> {
            activityLevel = nullableActivityLevelAdapter.fromJson(reader)
            mask0 = mask0 and 32.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six properties were present.
    if (mask0 == 0xffffffc0.toInt()) {
      return ActivityGoalSettings(
        goalType = goalType!!,
        suggestedMinutesGoal = suggestedMinutesGoal,
        suggestedStepsGoal = suggestedStepsGoal,
        minutesGoal = minutesGoal,
        stepsGoal = stepsGoal,
        activityLevel = activityLevel
      )
    }
    // The parameter list is the six properties followed by the int mask and the marker type that
    // Kotlin adds for default arguments. If two threads race here, each looks the constructor up
    // and either result is stored.
    val localConstructor: Constructor<ActivityGoalSettings> = this.constructorRef ?:
        ActivityGoalSettings::class.java.getDeclaredConstructor(GoalType::class.java,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, ActivityLevel::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passing mask0 makes Kotlin replace each argument whose bit is still set with its default,
    // ignoring the null passed for it.
    return localConstructor.newInstance(
      goalType,
      suggestedMinutesGoal,
      suggestedStepsGoal,
      minutesGoal,
      stepsGoal,
      activityLevel,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActivityGoalSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and null property values are handed to the
    // delegate adapters unchanged.
    writer.beginObject()
    writer.name("goalType")
    goalTypeAdapter.toJson(writer, value_.goalType)
    writer.name("suggestedMinutesGoal")
    nullableIntAdapter.toJson(writer, value_.suggestedMinutesGoal)
    writer.name("suggestedStepsGoal")
    nullableIntAdapter.toJson(writer, value_.suggestedStepsGoal)
    writer.name("minutesGoal")
    nullableIntAdapter.toJson(writer, value_.minutesGoal)
    writer.name("stepsGoal")
    nullableIntAdapter.toJson(writer, value_.stepsGoal)
    writer.name("activityLevel")
    nullableActivityLevelAdapter.toJson(writer, value_.activityLevel)
    writer.endObject()
  }
}
