/*
 * Reads and writes HealthyEatingZoneDay as a JSON object with Moshi. Parsing matches the object's
 * names against a fixed option table and hands each value to a per-type adapter built once from
 * the Moshi instance. It records which defaulted properties were seen in a bit mask. When all of
 * them were present it calls the normal constructor; otherwise it calls the synthetic defaults
 * constructor, found by reflection and cached. Writing always emits all seven properties in
 * declaration order.
 */
package com.belvarex.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.LocalDate

class HealthyEatingZoneDayJsonAdapter(moshi: Moshi) : JsonAdapter<HealthyEatingZoneDay>() {
  /**
   * Caches the reflected defaults constructor; volatile so a lookup made on one thread is visible
   * to others, though two threads may both perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<HealthyEatingZoneDay>? = null

  /**
   * The order of names here fixes the indexes returned by selectName, which the when branches in
   * fromJson rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "dptMin", "dptMax",
      "pointsUsed", "inHealthyEatingZone", "dayText", "isEnabled")

  private val localDateAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java,
      emptySet(), "date")

  /**
   * One adapter serves dptMin, dptMax and pointsUsed; booleanAdapter likewise serves both boolean
   * properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "dptMin")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "inHealthyEatingZone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dayText")

  public override fun fromJson(reader: JsonReader): HealthyEatingZoneDay {
    var date: LocalDate? = null

    var dptMin: Int? = 0

    var dptMax: Int? = 0

    var pointsUsed: Int? = 0

    var inHealthyEatingZone: Boolean? = false

    var dayText: String? = null

    var isEnabled: Boolean? = false

    // A cleared bit marks a property that was read from the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // date has no mask bit because it has no default, so a JSON null throws here and an absent
        // date throws missingProperty after the loop.
        0 -> date = localDateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("date", "date", reader)
        1 -> {
          dptMin = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dptMin", "dptMin", reader)
          // Clears bit 1; each later branch clears the next bit, up to bit 6 for isEnabled.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dptMax = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dptMax", "dptMax", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pointsUsed = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pointsUsed", "pointsUsed", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          inHealthyEatingZone = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("inHealthyEatingZone", "inHealthyEatingZone", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          dayText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dayText", "dayText", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isEnabled = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isEnabled", "isEnabled", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 to 6 gives this value, meaning every defaulted property was read. For
    // example, if only isEnabled is absent, bit 6 stays set and the else branch runs.
    if (mask0 == 0xffffff81.toInt()) {
      // All optional properties were present, so no defaults are needed
      return HealthyEatingZoneDay(
          date = date ?: throw Util.missingProperty("date", "date", reader),
          dptMin = dptMin as Int,
          dptMax = dptMax as Int,
          pointsUsed = pointsUsed as Int,
          inHealthyEatingZone = inHealthyEatingZone as Boolean,
          dayText = dayText as String,
          isEnabled = isEnabled as Boolean
      )
    } else {
      // Use the synthetic constructor so missing properties get their default values
      val localConstructor: Constructor<HealthyEatingZoneDay> = this.constructorRef
          ?: HealthyEatingZoneDay::class.java.getDeclaredConstructor(LocalDate::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              String::class.java, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Passes mask0 so the constructor uses the declared default for each property whose bit is
      // still set, e.g. isEnabled becomes true despite the local placeholder false. The final null
      // fills the marker parameter.
      return localConstructor.newInstance(
          date ?: throw Util.missingProperty("date", "date", reader),
          dptMin,
          dptMax,
          pointsUsed,
          inHealthyEatingZone,
          dayText,
          isEnabled,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: HealthyEatingZoneDay?) {
    // A null value is rejected rather than written as JSON null; wrapping this adapter with
    // nullSafe allows it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, including those equal to their defaults, so reading this output
    // back takes the all-present branch.
    writer.beginObject()
    writer.name("date")
    localDateAdapter.toJson(writer, value_.date)
    writer.name("dptMin")
    intAdapter.toJson(writer, value_.dptMin)
    writer.name("dptMax")
    intAdapter.toJson(writer, value_.dptMax)
    writer.name("pointsUsed")
    intAdapter.toJson(writer, value_.pointsUsed)
    writer.name("inHealthyEatingZone")
    booleanAdapter.toJson(writer, value_.inHealthyEatingZone)
    writer.name("dayText")
    stringAdapter.toJson(writer, value_.dayText)
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value_.isEnabled)
    writer.endObject()
  }

  public override fun toString(): String {
    return buildString(42) {
      append("GeneratedJsonAdapter(").append("HealthyEatingZoneDay").append(')')
    }
  }
}
