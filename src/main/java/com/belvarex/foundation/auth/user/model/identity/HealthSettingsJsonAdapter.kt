/*
 * Reads and writes HealthSettings as a JSON object with hasDiabetes, hasGlp and preferredBSUnit.
 * fromJson clears a bit in mask0 for each of these keys it meets. When all three appear, it calls
 * the constructor directly. Otherwise it reflectively calls the constructor that takes the mask,
 * so each absent property gets its Kotlin default. That constructor is looked up once and cached
 * in constructorRef.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.belvarex.foundation.auth.user.model.BgUnits
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HealthSettingsJsonAdapter(moshi: Moshi) : JsonAdapter<HealthSettings>() {
  /**
   * Option indexes 0, 1 and 2 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hasDiabetes", "hasGlp",
      "preferredBSUnit")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasDiabetes")

  private val nullableBgUnitsAdapter: JsonAdapter<BgUnits?> = moshi.adapter(BgUnits::class.java,
      emptySet(), "preferredBSUnit")

  /**
   * Volatile, so a constructor cached by one thread is seen by the others; two threads racing only
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HealthSettings>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("HealthSettings").append(')')
    }

  override fun fromJson(reader: JsonReader): HealthSettings {
    // These placeholders are overwritten when the key is read. A value whose mask bit stays set is
    // ignored by the defaults constructor.
    var hasDiabetes: Boolean? = false
    var hasGlp: Boolean? = false
    var preferredBSUnit: BgUnits? = null
    // Bit 0 hasDiabetes, bit 1 hasGlp, bit 2 preferredBSUnit; a set bit takes the Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hasDiabetes = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDiabetes",
              "hasDiabetes", reader)
          // Clearing bit 0 turns -1 into 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasGlp = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasGlp", "hasGlp",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null is kept; only an absent key falls back to UNKNOWN.
          preferredBSUnit = nullableBgUnitsAdapter.fromJson(reader)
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
    // 0xfffffff8 has the low three bits cleared, meaning every key was present. With only
    // hasDiabetes present, the mask is 0xfffffffe and the reflective branch runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HealthSettings(
          hasDiabetes = hasDiabetes!!,
          hasGlp = hasGlp!!,
          preferredBSUnit = preferredBSUnit
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = constructorRef ?: HealthSettings::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          BgUnits::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The trailing null fills the constructor-marker parameter; the mask tells the constructor
      // which arguments to replace with defaults.
      return constructor.newInstance(
          hasDiabetes,
          hasGlp,
          preferredBSUnit,
          mask0,
          null
      )
    }
  }

  /**
   * All three fields are written every time, with preferredBSUnit going through the nullable
   * adapter even when it is null.
   */
  override fun toJson(writer: JsonWriter, value_: HealthSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hasDiabetes")
    booleanAdapter.toJson(writer, value_.hasDiabetes)
    writer.name("hasGlp")
    booleanAdapter.toJson(writer, value_.hasGlp)
    writer.name("preferredBSUnit")
    nullableBgUnitsAdapter.toJson(writer, value_.preferredBSUnit)
    writer.endObject()
  }
}
