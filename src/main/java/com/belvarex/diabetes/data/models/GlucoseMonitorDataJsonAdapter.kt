/*
 * Converts GlucoseMonitorData to and from a JSON object with the keys providerId, units,
 * latestGlucose and entries, handing each value to a Moshi adapter obtained once in the
 * constructor. fromJson collects the keys in any order into locals and records in a bit mask which
 * ones appeared. It then builds the object through the primary constructor, or through a Kotlin
 * default-argument constructor found by reflection and cached in constructorRef when a key was
 * absent.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.BgUnits
import java.lang.reflect.Constructor

class GlucoseMonitorDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GlucoseMonitorData>() {
  /**
   * Position in this list is the index selectName returns, so the when branches in fromJson must
   * keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("providerId", "units",
      "latestGlucose", "entries")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "providerId")

  private val bgUnitsAdapter: JsonAdapter<BgUnits> = moshi.adapter<BgUnits>(BgUnits::class.java,
      emptySet(), "units")

  private val nullableScanEntryAdapter: JsonAdapter<GlucoseMonitorData.ScanEntry?> =
      moshi.adapter<GlucoseMonitorData.ScanEntry?>(GlucoseMonitorData.ScanEntry::class.java,
      emptySet(), "latestGlucose")

  /**
   * entries is a list of lists of ScanEntry, so both levels of the type are built with Types
   * before Moshi is asked for an adapter.
   */
  private val listOfListOfScanEntryAdapter:
      JsonAdapter<List<List<GlucoseMonitorData.ScanEntry>>> =
      moshi.adapter<List<List<GlucoseMonitorData.ScanEntry>>>(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, GlucoseMonitorData.ScanEntry::class.java)),
      emptySet(), "entries")

  /**
   * Filled by the first fromJson call that needs defaults; concurrent first calls may each look it
   * up, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<GlucoseMonitorData>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GlucoseMonitorData").append(')') }

  override fun fromJson(reader: JsonReader): GlucoseMonitorData {
    var providerId: String? = null
    var units: BgUnits? = null
    var latestGlucose: GlucoseMonitorData.ScanEntry? = null
    var entries: List<List<GlucoseMonitorData.ScanEntry>>? = null
    // Every bit starts set and each key read clears its own bit, so a bit still set marks a
    // property the constructor must default.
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
          providerId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("providerId", "providerId", reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          units = bgUnitsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("units", "units", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          // No null check here: an explicit JSON null is accepted and still clears bit 2, so the
          // null overrides any default.
          latestGlucose = nullableScanEntryAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          entries = listOfListOfScanEntryAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("entries", "entries", reader)
          mask = mask and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // All four properties were read: call the primary constructor directly.
    return if (mask == -16) {
      GlucoseMonitorData(
          providerId = providerId as String,
          units = units as BgUnits,
          latestGlucose = latestGlucose,
          entries = entries as List<List<GlucoseMonitorData.ScanEntry>>
      )
    } else {
      val localConstructor = constructorRef ?:
          GlucoseMonitorData::class.java.getDeclaredConstructor(String::class.java,
          BgUnits::class.java, GlucoseMonitorData.ScanEntry::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with their defaults,
      // so a null local is ignored while its bit is still set; the final null fills the marker
      // parameter.
      localConstructor.newInstance(
          providerId,
          units,
          latestGlucose,
          entries,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GlucoseMonitorData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("providerId")
    stringAdapter.toJson(writer, value_.providerId)
    writer.name("units")
    bgUnitsAdapter.toJson(writer, value_.units)
    writer.name("latestGlucose")
    nullableScanEntryAdapter.toJson(writer, value_.latestGlucose)
    writer.name("entries")
    listOfListOfScanEntryAdapter.toJson(writer, value_.entries)
    writer.endObject()
  }
}
