/*
 * Converts ActivitySettingsData to and from JSON with Moshi, giving each field to a nullable
 * adapter for its type. Reading records in a bit mask which keys appeared. If both did, it calls
 * the plain constructor; otherwise it calls the default-argument constructor through reflection,
 * so absent fields take their declared defaults.
 */
package com.belvarex.activity.settings.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings

import java.lang.reflect.Constructor

class ActivitySettingsDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivitySettingsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("showGoal", "activityGoalSettings")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showGoal")

  private val nullableActivityGoalSettingsAdapter: JsonAdapter<ActivityGoalSettings?> =
      moshi.adapter(ActivityGoalSettings::class.java, emptySet(), "activityGoalSettings")

  /**
   * Caches the reflected constructor; volatile so another thread sees the stored value, and a race
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ActivitySettingsData>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ActivitySettingsData").append(')')
  }

  override fun fromJson(reader: JsonReader): ActivitySettingsData {
    var showGoal: Boolean? = null
    var activityGoalSettings: ActivityGoalSettings? = null
    // Starts with every bit set; bit 0 is cleared when showGoal is read and bit 1 when
    // activityGoalSettings is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          showGoal = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          activityGoalSettings = nullableActivityGoalSettingsAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not make
          // parsing fail.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys present, -1 loses bits 0 and 1, giving 0xfffffffc, so the plain
    // constructor is used.
    if (mask0 == 0xfffffffc.toInt()) {
      return ActivitySettingsData(
          showGoal = showGoal,
          activityGoalSettings = activityGoalSettings
      )
    }
    val localConstructor: Constructor<ActivitySettingsData> =
      this.constructorRef ?: ActivitySettingsData::class.java.getDeclaredConstructor(
          Boolean::class.javaObjectType, ActivityGoalSettings::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
    // The mask tells the constructor which parameters to default: if only showGoal appeared, bit 1
    // is still set, so activityGoalSettings falls back to null.
    return localConstructor.newInstance(
        showGoal,
        activityGoalSettings,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActivitySettingsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("showGoal")
    nullableBooleanAdapter.toJson(writer, value_.showGoal)
    writer.name("activityGoalSettings")
    nullableActivityGoalSettingsAdapter.toJson(writer, value_.activityGoalSettings)
    writer.endObject()
  }
}
