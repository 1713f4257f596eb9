/*
 * Converts GlucoseMonitorData.ScanEntry to and from a JSON object, mapping nine keys onto the
 * constructor parameters through per-type Moshi adapters. fromJson reads keys in any order,
 * rejects JSON null for non-nullable values, and uses a bit mask to record which of the six
 * defaultable properties appeared. date, value and id have no mask bit and must be present, or
 * missingProperty is thrown after the object is closed. toJson writes the nine keys in declaration
 * order.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GlucoseMonitorData_ScanEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GlucoseMonitorData.ScanEntry>() {
  /**
   * Index order here drives the when branches below: 0 is date through 8 is tag.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "value", "id",
      "scannedEntry", "spike", "dip", "aboveRange", "belowRange", "tag")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "date")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "value")

  /**
   * scannedEntry uses the boxed Boolean adapter so it can hold null; the four flags below use the
   * primitive adapter and throw on null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "scannedEntry")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "spike")

  private val nullableTagAdapter: JsonAdapter<GlucoseMonitorData.Tag?> =
      moshi.adapter<GlucoseMonitorData.Tag?>(GlucoseMonitorData.Tag::class.java, emptySet(),
      "tag")

  @Volatile
  private var constructorRef: Constructor<GlucoseMonitorData.ScanEntry>? = null

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GlucoseMonitorData.ScanEntry").append(')') }

  override fun fromJson(reader: JsonReader): GlucoseMonitorData.ScanEntry {
    var date: String? = null
    var value_: Int? = null
    var id: String? = null
    var scannedEntry: Boolean? = null
    // The flags start at false, but on the default-constructor path these values are ignored for
    // any flag whose bit remains set.
    var spike: Boolean = false
    var dip: Boolean = false
    var aboveRange: Boolean = false
    var belowRange: Boolean = false
    var tag: GlucoseMonitorData.Tag? = null
    // Only bits 3 to 8 are ever cleared; bits 0 to 2 stay set because the required date, value and
    // id have no default to fall back on.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          date = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("date", "date", reader)
        }
        1 -> {
          value_ = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("value__", "value", reader)
        }
        2 -> {
          id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
        }
        3 -> {
          // Accepts an explicit null, which still clears bit 3 so the null replaces the default.
          scannedEntry = nullableBooleanAdapter.fromJson(reader)
          // $mask is inverted here before and'ing.
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          spike = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("spike", "spike", reader)
          // $mask is inverted here before and'ing.
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          dip = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dip", "dip", reader)
          // $mask is inverted here before and'ing.
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          aboveRange = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("aboveRange", "aboveRange", reader)
          // $mask is inverted here before and'ing.
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          belowRange = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("belowRange", "belowRange", reader)
          // $mask is inverted here before and'ing.
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          tag = nullableTagAdapter.fromJson(reader)
          // $mask is inverted here before and'ing.
          mask = mask and (1 shl 8).inv()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were read: call the primary constructor directly.
    return if (mask == -505) {
      GlucoseMonitorData.ScanEntry(
          date = date ?: throw Util.missingProperty("date", "date", reader),
          value = value_ ?: throw Util.missingProperty("value__", "value", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          scannedEntry = scannedEntry,
          spike = spike,
          dip = dip,
          aboveRange = aboveRange,
          belowRange = belowRange,
          tag = tag
      )
    } else {
      // The parameter list mirrors the synthetic default constructor: the nine properties, an Int
      // mask, then the marker type.
      val localConstructor = constructorRef ?:
          GlucoseMonitorData.ScanEntry::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          GlucoseMonitorData.Tag::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Example: if only spike was absent, the mask is -505 plus 16, which is -489, so spike takes
      // its declared default and the local false is discarded.
      localConstructor.newInstance(
          date ?: throw Util.missingProperty("date", "date", reader),
          value_ ?: throw Util.missingProperty("value__", "value", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          scannedEntry,
          spike,
          dip,
          aboveRange,
          belowRange,
          tag,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GlucoseMonitorData.ScanEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("scannedEntry")
    // Whether a null scannedEntry or tag is written as null or left out depends on the writer's
    // serializeNulls setting.
    nullableBooleanAdapter.toJson(writer, value_.scannedEntry)
    writer.name("spike")
    booleanAdapter.toJson(writer, value_.spike)
    writer.name("dip")
    booleanAdapter.toJson(writer, value_.dip)
    writer.name("aboveRange")
    booleanAdapter.toJson(writer, value_.aboveRange)
    writer.name("belowRange")
    booleanAdapter.toJson(writer, value_.belowRange)
    writer.name("tag")
    nullableTagAdapter.toJson(writer, value_.tag)
    writer.endObject()
  }
}
