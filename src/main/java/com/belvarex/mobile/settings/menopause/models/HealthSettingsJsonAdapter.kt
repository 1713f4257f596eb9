/*
 * Converts HealthSettings to and from JSON objects keyed by the four property names, handing each
 * value to Moshi's nullable Boolean or String adapter. Reading fills local variables and a bitmask
 * that records which defaulted fields appeared. It then builds the object directly, or through a
 * defaults constructor found by reflection and cached. Writing emits all four names in a fixed
 * order, and unknown keys are skipped while reading.
 */
package com.belvarex.mobile.settings.menopause.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HealthSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HealthSettings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hasDiabetes", "preferredBSUnit",
      "hasGlp", "hasMenopause")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "hasDiabetes")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "preferredBSUnit")

  @Volatile
  private var constructorRef: Constructor<HealthSettings>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HealthSettings").append(')')
  }

  override fun fromJson(reader: JsonReader): HealthSettings {
    var hasDiabetes: Boolean? = null
    var preferredBSUnit: String? = null
    var hasGlp: Boolean? = null
    var hasMenopause: Boolean? = null
    // Starts with every bit set. Bits 0, 2 and 3 are cleared when hasDiabetes, hasGlp or
    // hasMenopause is read, and a bit left set tells the defaults constructor to use false.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hasDiabetes = nullableBooleanAdapter.fromJson(reader)
          // A JSON null still clears the bit, so an explicit null yields null rather than the
          // false default.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        // There is no mask bit here because preferredBSUnit has no default, so a missing key
        // leaves it null.
        1 -> preferredBSUnit = nullableStringAdapter.fromJson(reader)
        2 -> {
          hasGlp = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          hasMenopause = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: all three flags present gives -1 with bits 0, 2 and 3 cleared, which is 0xFFFFFFF2.
    // Bit 1 stays set because preferredBSUnit is never masked.
    if (mask0 == 0xFFFFFFF2.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return HealthSettings(
        hasDiabetes = hasDiabetes,
        preferredBSUnit = preferredBSUnit,
        hasGlp = hasGlp,
        hasMenopause = hasMenopause
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HealthSettings> = this.constructorRef ?:
          HealthSettings::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached after the first lookup; concurrent first calls may each look it up and store an
        // equivalent constructor.
        this.constructorRef = it
      }
      // The mask tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          hasDiabetes,
          preferredBSUnit,
          hasGlp,
          hasMenopause,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HealthSettings?) {
    // A null value throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasDiabetes")
    nullableBooleanAdapter.toJson(writer, value_.hasDiabetes)
    writer.name("preferredBSUnit")
    nullableStringAdapter.toJson(writer, value_.preferredBSUnit)
    writer.name("hasGlp")
    nullableBooleanAdapter.toJson(writer, value_.hasGlp)
    writer.name("hasMenopause")
    nullableBooleanAdapter.toJson(writer, value_.hasMenopause)
    writer.endObject()
  }
}
