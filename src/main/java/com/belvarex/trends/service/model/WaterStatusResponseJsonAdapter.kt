/*
 * Converts WaterStatusResponse to and from JSON with Moshi. fromJson reads the object once and
 * matches each key against a fixed option list. It stores each value in a local and clears that
 * field's bit in a mask. The mask then decides between calling the constructor directly and
 * calling the synthetic defaults constructor through reflection, whose lookup is cached for later
 * calls. toJson writes every field back under its JSON key, passing each value to a sub-adapter
 * from the same Moshi instance.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WaterStatusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WaterStatusResponse>() {
  /**
   * Indices here are the selectName results used in fromJson, so their order must match the when
   * branches, with targetDays at 0 and error at 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("targetDays", "achieved", "unit",
      "totalAmountPerDay", "currentWeek", "lastWeek", "appMessages", "error")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "targetDays")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "unit")

  /**
   * The element type is the boxed Integer because a Java generic List cannot hold primitive int.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "currentWeek")

  private val nullableAppMessageResponseAdapter: JsonAdapter<AppMessageResponse?> =
      moshi.adapter(AppMessageResponse::class.java, emptySet(), "appMessages")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "error")

  @Volatile
  private var constructorRef: Constructor<WaterStatusResponse>? = null

  /**
   * The initial capacity of 41 is the exact length of the built string.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WaterStatusResponse").append(')') }

  public override fun fromJson(reader: JsonReader): WaterStatusResponse {
    var targetDays: Int? = 0
    var achieved: Int? = 0
    var unit: String? = null
    var totalAmountPerDay: Int? = 0
    var currentWeek: List<Int>? = null
    var lastWeek: List<Int>? = null
    var appMessages: AppMessageResponse? = null
    var error: Boolean? = false
    // Starts with all bits set; reading the field at option index n clears bit n, so any bit still
    // set marks a field left to its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-nullable field fails decoding instead of falling back to the
          // default.
          targetDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetDays",
              "targetDays", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          achieved = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("achievedDays",
              "achieved", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit",
              "unit", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          totalAmountPerDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "totalAmountPerDay", "totalAmountPerDay", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // For the nullable fields a JSON null is accepted and stored, and the bit is still
          // cleared.
          currentWeek = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          lastWeek = nullableListOfIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          appMessages = nullableAppMessageResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
              "error", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name, so the loop can go on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This equals 0xffffff00 only when all eight keys were read, because each key clears one of
    // the low eight bits of -1; unit is then non-null, so unit!! cannot fail.
    if (mask0 == 0xffffff00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WaterStatusResponse(
        targetDays = targetDays ?: 0,
        achievedDays = achieved ?: 0,
        unit = unit!!,
        totalAmountPerDay = totalAmountPerDay ?: 0,
        currentWeek = currentWeek,
        lastWeek = lastWeek,
        appMessages = appMessages,
        error = error ?: false
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
      val localConstructor: Constructor<WaterStatusResponse> = this.constructorRef ?:
          WaterStatusResponse::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          String::class.java, Int::class.java, List::class.java, List::class.java,
          AppMessageResponse::class.java, Boolean::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: JSON with only unit gives mask0 0xfffffffb, so every parameter except unit takes
      // its declared default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          targetDays,
          achieved,
          unit,
          totalAmountPerDay,
          currentWeek,
          lastWeek,
          appMessages,
          error,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every field in constructor order, with achievedDays under the key achieved to match
   * fromJson.
   */
  public override fun toJson(writer: JsonWriter, `value`: WaterStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetDays")
    intAdapter.toJson(writer, value.targetDays)
    writer.name("achieved")
    intAdapter.toJson(writer, value.achievedDays)
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("totalAmountPerDay")
    intAdapter.toJson(writer, value.totalAmountPerDay)
    writer.name("currentWeek")
    nullableListOfIntAdapter.toJson(writer, value.currentWeek)
    writer.name("lastWeek")
    nullableListOfIntAdapter.toJson(writer, value.lastWeek)
    writer.name("appMessages")
    nullableAppMessageResponseAdapter.toJson(writer, value.appMessages)
    writer.name("error")
    booleanAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
