/*
 * Converts between Settings and JSON objects with the keys general, weight, health, activity and
 * water. Four of the keys are required and non-null, while activity may be null or absent.
 * fromJson records in a bit mask whether activity appeared. The mask decides between calling the
 * Settings constructor directly and calling Kotlin's synthetic defaults constructor through
 * reflection. toJson always writes all five keys, activity included even when it is null.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("general", "weight", "health",
      "activity", "water")

  private val generalSettingsAdapter: JsonAdapter<GeneralSettings> =
      moshi.adapter<GeneralSettings>(GeneralSettings::class.java, emptySet(), "general")

  private val weightSettingsAdapter: JsonAdapter<WeightSettings> =
      moshi.adapter<WeightSettings>(WeightSettings::class.java, emptySet(), "weight")

  private val healthSettingsAdapter: JsonAdapter<HealthSettings> =
      moshi.adapter<HealthSettings>(HealthSettings::class.java, emptySet(), "health")

  /**
   * This adapter can return null, so the activity branch stores its result as-is instead of
   * throwing unexpectedNull like the other keys.
   */
  private val nullableActivitySettingsAdapter: JsonAdapter<ActivitySettings> =
      moshi.adapter<ActivitySettings>(ActivitySettings::class.java, emptySet(), "activity")

  private val waterSettingsAdapter: JsonAdapter<WaterSettings> =
      moshi.adapter<WaterSettings>(WaterSettings::class.java, emptySet(), "water")

  @Volatile
  private var constructorRef: Constructor<Settings>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Settings").append(')')
    }

  override fun fromJson(reader: JsonReader): Settings {
    reader.beginObject()
    var general: GeneralSettings? = null
    var weight: WeightSettings? = null
    var health: HealthSettings? = null
    var activity: ActivitySettings? = null
    var water: WaterSettings? = null
    // Each set bit means "use the parameter's default". Only bit 3 (0x8), matching activity's
    // position, is ever cleared. All bits set, -1, means activity was never seen.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> general = generalSettingsAdapter.fromJson(reader) ?: throw unexpectedNull("general",
            "general", reader)
        1 -> weight = weightSettingsAdapter.fromJson(reader) ?: throw unexpectedNull("weight",
            "weight", reader)
        2 -> health = healthSettingsAdapter.fromJson(reader) ?: throw unexpectedNull("health",
            "health", reader)
        3 -> {
          activity = nullableActivitySettingsAdapter.fromJson(reader)
          // Clearing bit 3 marks activity as given, even when the JSON value was null.
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> water = waterSettingsAdapter.fromJson(reader) ?: throw unexpectedNull("water", "water",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff7 is -1 with bit 3 cleared. So {"activity": null, ...} takes this branch and passes
    // null directly. A body without "activity" keeps the mask at -1 and goes to the else branch.
    return if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Settings(
          general = general ?: throw missingProperty("general", "general", reader),
          weight = weight ?: throw missingProperty("weight", "weight", reader),
          health = health ?: throw missingProperty("health", "health", reader),
          activity = activity,
          water = water ?: throw missingProperty("water", "water", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: Settings::class.java.getDeclaredConstructor(
          GeneralSettings::class.java, WeightSettings::class.java, HealthSettings::class.java,
          ActivitySettings::class.java, WaterSettings::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is stored only after a successful lookup, so later calls skip
        // getDeclaredConstructor.
        constructorRef = it
      }
      // The mask is passed with bit 3 still set, so the synthetic constructor fills activity with
      // its declared default of null. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          general ?: throw missingProperty("general", "general", reader),
          weight ?: throw missingProperty("weight", "weight", reader),
          health ?: throw missingProperty("health", "health", reader),
          activity,
          water ?: throw missingProperty("water", "water", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Settings?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("general")
    generalSettingsAdapter.toJson(writer, value.general)
    writer.name("weight")
    weightSettingsAdapter.toJson(writer, value.weight)
    writer.name("health")
    healthSettingsAdapter.toJson(writer, value.health)
    writer.name("activity")
    // When activity is null, the adapter writes an explicit JSON null here instead of leaving the
    // key out, assuming the writer keeps nulls.
    nullableActivitySettingsAdapter.toJson(writer, value.activity)
    writer.name("water")
    waterSettingsAdapter.toJson(writer, value.water)
    writer.endObject()
  }
}
