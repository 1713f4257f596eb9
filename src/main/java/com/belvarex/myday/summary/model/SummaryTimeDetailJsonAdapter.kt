/*
 * Converts SummaryTimeDetail to and from JSON with Moshi, mapping JSON keys to constructor
 * parameters, including "glpServings" and "items" under their renamed properties. fromJson reads
 * keys in any order through the options table and records in a bit mask which defaulted fields
 * appeared. It then builds the object with the plain constructor, or with a defaults constructor
 * found by reflection and cached. toJson writes every property in a fixed order under the JSON
 * names. Points and items are required, while the seven floats may be absent or null.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SummaryTimeDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummaryTimeDetail>() {
  /**
   * The index order here matches the when branches in fromJson, so reordering these names would
   * route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("points", "proteinGrams",
      "carbsGrams", "fatGrams", "fiberGrams", "saltGrams", "sodiumMilliGrams", "glpServings",
      "items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "points")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "proteinGrams")

  private val listOfSummaryTimeItemAdapter: JsonAdapter<List<SummaryTimeItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SummaryTimeItem::class.java),
      emptySet(), "trackedItems")

  /**
   * Holds the reflected defaults constructor after its first lookup, so later parses skip the
   * reflection call.
   */
  @Volatile
  private var constructorRef: Constructor<SummaryTimeDetail>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SummaryTimeDetail").append(')')
    }

  override fun fromJson(reader: JsonReader): SummaryTimeDetail {
    var points: Int? = null
    var proteinGrams: Float? = null
    var carbsGrams: Float? = null
    var fatGrams: Float? = null
    var fiberGrams: Float? = null
    var saltGrams: Float? = null
    var sodiumMilliGrams: Float? = null
    var vegetableServings: Float? = null
    var trackedItems: List<SummaryTimeItem>? = null
    // Starts with all bits set. Each float field found in the JSON clears its own bit, and any bit
    // still set tells the defaults constructor to use 0F for that parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for points or items fails here at once, while a missing key fails
        // only after the object ends, through missingProperty.
        0 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        1 -> {
          // An explicit JSON null is kept as null and still clears the bit, so it does not fall
          // back to 0F.
          proteinGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          carbsGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          fatGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          fiberGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          saltGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          sodiumMilliGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          vegetableServings = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> trackedItems = listOfSummaryTimeItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("trackedItems", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with the seven float bits cleared, so the branch runs only when every float
    // key was present. For example, with only proteinGrams present mask0 is 0xfffffffd, and the
    // reflective path is taken.
    if (mask0 == 0xffffff01.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SummaryTimeDetail(
          points = points ?: throw Util.missingProperty("points", "points", reader),
          proteinGrams = proteinGrams,
          carbsGrams = carbsGrams,
          fatGrams = fatGrams,
          fiberGrams = fiberGrams,
          saltGrams = saltGrams,
          sodiumMilliGrams = sodiumMilliGrams,
          vegetableServings = vegetableServings,
          trackedItems = trackedItems ?: throw Util.missingProperty("trackedItems", "items",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SummaryTimeDetail> = this.constructorRef ?:
          SummaryTimeDetail::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask0 and null fill the mask and marker parameters of the synthetic
      // constructor, and floats whose bits are still set receive the default 0F.
      return localConstructor.newInstance(
          points ?: throw Util.missingProperty("points", "points", reader),
          proteinGrams,
          carbsGrams,
          fatGrams,
          fiberGrams,
          saltGrams,
          sodiumMilliGrams,
          vegetableServings,
          trackedItems ?: throw Util.missingProperty("trackedItems", "items", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes all nine keys every time, and null floats are written as JSON null through the nullable
   * adapter rather than left out.
   */
  override fun toJson(writer: JsonWriter, value_: SummaryTimeDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("proteinGrams")
    nullableFloatAdapter.toJson(writer, value_.proteinGrams)
    writer.name("carbsGrams")
    nullableFloatAdapter.toJson(writer, value_.carbsGrams)
    writer.name("fatGrams")
    nullableFloatAdapter.toJson(writer, value_.fatGrams)
    writer.name("fiberGrams")
    nullableFloatAdapter.toJson(writer, value_.fiberGrams)
    writer.name("saltGrams")
    nullableFloatAdapter.toJson(writer, value_.saltGrams)
    writer.name("sodiumMilliGrams")
    nullableFloatAdapter.toJson(writer, value_.sodiumMilliGrams)
    // The value is written under "glpServings" so that option 7 in fromJson reads it back into
    // vegetableServings.
    writer.name("glpServings")
    nullableFloatAdapter.toJson(writer, value_.vegetableServings)
    writer.name("items")
    listOfSummaryTimeItemAdapter.toJson(writer, value_.trackedItems)
    writer.endObject()
  }
}
