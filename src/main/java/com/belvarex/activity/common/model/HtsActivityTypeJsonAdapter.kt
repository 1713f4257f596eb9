/*
 * Reads and writes HtsActivityType as a flat JSON object of eight keys, each named exactly like
 * its property. It uses one Moshi adapter per value type: string, primitive boolean and primitive
 * float. fromJson gathers values into nullable locals while walking the object, then constructs
 * the type after endObject, failing on any key that was absent or null. toJson is the inverse and
 * emits every key in the same order as the options table.
 */
package com.belvarex.activity.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HtsActivityTypeJsonAdapter(moshi: Moshi) : JsonAdapter<HtsActivityType>() {
  /**
   * selectName returns the position in this list, so inserting or reordering a name shifts the
   * branch numbers in fromJson and must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isActive", "metValue",
      "isSteps", "locale", "name", "descriptor", "isFavorite")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by isActive, isSteps and isFavorite.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isActive")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "metValue")

  /**
   * 37 is the exact length of "GeneratedJsonAdapter(HtsActivityType)": 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HtsActivityType").append(')') }

  override fun fromJson(reader: JsonReader): HtsActivityType {
    var id: String? = null
    var isActive: Boolean? = null
    var metValue: Float? = null
    var isSteps: Boolean? = null
    var locale: String? = null
    var name: String? = null
    var descriptor: String? = null
    var isFavorite: Boolean? = null
    reader.beginObject()
    // For input {"id":"r1","extra":1,"id":"r2",...} the loop skips "extra" through the -1 branch
    // and keeps id = "r2", since a later duplicate overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key holding null throws here with unexpectedNull, unlike an absent key, which
        // missingProperty reports after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
            "isActive", reader)
        2 -> metValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metValue",
            "metValue", reader)
        3 -> isSteps = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSteps",
            "isSteps", reader)
        4 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale",
            "locale", reader)
        5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        6 -> descriptor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptor",
            "descriptor", reader)
        7 -> isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite",
            "isFavorite", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are checked in argument order, so the first one missing in the order id,
    // isActive, …, isFavorite is the one reported.
    return HtsActivityType(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        isActive = isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
        metValue = metValue ?: throw Util.missingProperty("metValue", "metValue", reader),
        isSteps = isSteps ?: throw Util.missingProperty("isSteps", "isSteps", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        descriptor = descriptor ?: throw Util.missingProperty("descriptor", "descriptor", reader),
        isFavorite = isFavorite ?: throw Util.missingProperty("isFavorite", "isFavorite", reader)
    )
  }

  /**
   * A null value is refused before beginObject, so nothing is written to the writer.
   */
  override fun toJson(writer: JsonWriter, value_: HtsActivityType?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("metValue")
    floatAdapter.toJson(writer, value_.metValue)
    writer.name("isSteps")
    booleanAdapter.toJson(writer, value_.isSteps)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("descriptor")
    stringAdapter.toJson(writer, value_.descriptor)
    writer.name("isFavorite")
    booleanAdapter.toJson(writer, value_.isFavorite)
    writer.endObject()
  }
}
