/*
 * Converts DailyTrackedWeightModel to and from JSON with Moshi. fromJson matches keys against a
 * fixed Options table and rejects null for non-null properties. It clears one bit of a mask per
 * key it reads. When all nine keys were present it calls the normal constructor; otherwise it
 * calls Kotlin's default-argument constructor by reflection, passing the mask so absent properties
 * take their defaults. That reflective constructor is looked up once and kept in constructorRef,
 * and toJson writes the keys back in the same fixed order.
 */
package com.belvarex.weight.graph.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DailyTrackedWeightModelJsonAdapter(moshi: Moshi) : JsonAdapter<DailyTrackedWeightModel>() {
  /**
   * Key order fixes the indexes selectName returns, which the when branches in fromJson match (0
   * is id, 8 is week).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "date", "weighDate", "weight", "notes", "units", "source", "change", "week")

  /**
   * One String adapter is shared by all seven string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "weight")

  /**
   * Unlike the string and float adapters, its result may be null and is never checked.
   */
  private val nullableWeightChangeAdapter: JsonAdapter<WeightChange?> =
      moshi.adapter(WeightChange::class.java, emptySet(), "change")

  @Volatile
  private var constructorRef: Constructor<DailyTrackedWeightModel>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DailyTrackedWeightModel").append(')') }

  override fun fromJson(reader: JsonReader): DailyTrackedWeightModel {
    var id: String? = null
    var date: String? = null
    var weightDate: String? = null
    // Starts at 0f rather than null. If weight is absent its bit stays set, and the constructor's
    // own default replaces this value.
    var weight: Float? = 0f
    var notes: String? = null
    var units: String? = null
    var source: String? = null
    var change: WeightChange? = null
    var week: String? = null
    // Each bit still set marks a property left to its default value
    var constructorMask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping both the name and the value keeps the reader on the next key, so unknown
          // fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            // An explicit JSON null for a non-null property fails here, reporting both the
            // property name and its JSON key. An absent key instead keeps the default.
            throw Util.unexpectedNull("id", "id", reader)
          }
          // Clears bit 0 for id; each later branch clears the next bit, up to bit 8 for week. A
          // repeated key is simply read again, so its last value wins.
          constructorMask = constructorMask and 0xfffffffe.toInt()
        }
        1 -> {
          date = stringAdapter.fromJson(reader)
          if (date == null) {
            throw Util.unexpectedNull("date", "date", reader)
          }
          constructorMask = constructorMask and 0xfffffffd.toInt()
        }
        2 -> {
          weightDate = stringAdapter.fromJson(reader)
          if (weightDate == null) {
            throw Util.unexpectedNull("weightDate", "weighDate", reader)
          }
          constructorMask = constructorMask and 0xfffffffb.toInt()
        }
        3 -> {
          weight = floatAdapter.fromJson(reader)
          if (weight == null) {
            throw Util.unexpectedNull("weight", "weight", reader)
          }
          constructorMask = constructorMask and 0xfffffff7.toInt()
        }
        4 -> {
          notes = stringAdapter.fromJson(reader)
          if (notes == null) {
            throw Util.unexpectedNull("notes", "notes", reader)
          }
          constructorMask = constructorMask and 0xffffffef.toInt()
        }
        5 -> {
          units = stringAdapter.fromJson(reader)
          if (units == null) {
            throw Util.unexpectedNull("units", "units", reader)
          }
          constructorMask = constructorMask and 0xffffffdf.toInt()
        }
        6 -> {
          source = stringAdapter.fromJson(reader)
          if (source == null) {
            throw Util.unexpectedNull("source", "source", reader)
          }
          constructorMask = constructorMask and 0xffffffbf.toInt()
        }
        7 -> {
          // An explicit null is kept and its bit is still cleared, so the null is passed rather
          // than the default.
          change = nullableWeightChangeAdapter.fromJson(reader)
          constructorMask = constructorMask and 0xffffff7f.toInt()
        }
        8 -> {
          week = stringAdapter.fromJson(reader)
          if (week == null) {
            throw Util.unexpectedNull("week", "week", reader)
          }
          constructorMask = constructorMask and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe00 has exactly bits 0 to 8 clear, so equality means all nine keys appeared. Example:
    // {"id":"a","weight":72.5} leaves -1 with bits 0 and 3 cleared, which is 0xfffffff6, so it
    // takes the reflective path.
    if (constructorMask == 0xfffffe00.toInt()) {
      // Each !! holds here, because every cleared bit comes from a branch that already rejected
      // null.
      return DailyTrackedWeightModel(
        id = id!!,
        date = date!!,
        weightDate = weightDate!!,
        weight = weight!!,
        notes = notes!!,
        units = units!!,
        source = source!!,
        change = change,
        week = week!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef
          ?: DailyTrackedWeightModel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Float::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, WeightChange::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
      // Arguments follow the declared parameters, then the mask and null for the marker slot.
      // Properties whose bit is still set go in as null, or 0f for weight, and the constructor
      // substitutes their defaults.
      return localConstructor.newInstance(
          id,
          date,
          weightDate,
          weight,
          notes,
          units,
          source,
          change,
          week,
          constructorMask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DailyTrackedWeightModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, with weighDate used as the key for
    // weightDate.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("weighDate")
    stringAdapter.toJson(writer, value_.weightDate)
    writer.name("weight")
    floatAdapter.toJson(writer, value_.weight)
    writer.name("notes")
    stringAdapter.toJson(writer, value_.notes)
    writer.name("units")
    stringAdapter.toJson(writer, value_.units)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("change")
    nullableWeightChangeAdapter.toJson(writer, value_.change)
    writer.name("week")
    stringAdapter.toJson(writer, value_.week)
    writer.endObject()
  }
}
