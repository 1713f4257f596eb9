/*
 * Converts PointsResult to and from JSON through Moshi. fromJson matches each name against options
 * and rejects a null or absent points or pointsPrecise. It records in mask0 whether
 * vegetableServings appeared; when it did not, it builds the object through the default-argument
 * constructor so the declared default of 0f applies instead of null. toJson writes all three names
 * for any non-null value, including a null vegetableServings.
 */
package com.belvarex.e2etrackingflow.calculator.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNUSED_PARAMETER")
class PointsResultJsonAdapter(moshi: Moshi) : JsonAdapter<PointsResult>() {
  public override fun toString() = buildString(34) {
      append("GeneratedJsonAdapter(").append("PointsResult").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("points", "pointsPrecise",
      "vegetableServings")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "points")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "vegetableServings")

  @Volatile
  private var constructorRef: Constructor<PointsResult>? = null

  override fun fromJson(reader: JsonReader): PointsResult {
    var points: String? = null
    var pointsPrecise: String? = null
    var vegetableServings: Float? = null
    // Every bit set means every defaultable parameter should take its default; bit 2 (value 4)
    // stands for vegetableServings.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the name's index in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> points = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
            "points", reader)
        1 -> pointsPrecise = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsPrecise",
            "pointsPrecise", reader)
        2 -> {
          vegetableServings = nullableFloatAdapter.fromJson(reader)
          // Clearing bit 2 turns -1 into 0xfffffffb. An explicit JSON null also clears it, so the
          // field ends up null rather than 0f.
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
    // This is true only when vegetableServings was present, so the plain constructor can take
    // every argument directly.
    return if (mask0 == 0xfffffffb.toInt()) {
      PointsResult(
          points = points ?: throw Util.missingProperty("points", "points", reader),
          pointsPrecise = pointsPrecise ?: throw Util.missingProperty("pointsPrecise",
              "pointsPrecise", reader),
          vegetableServings = vegetableServings)
    } else {
      // The constructor lookup runs once and is cached in constructorRef for later calls.
      val localConstructor = constructorRef ?:
          PointsResult::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Float::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing mask0 with bit 2 still set makes the constructor replace the null
      // vegetableServings with 0f.
      localConstructor.newInstance(
          points ?: throw Util.missingProperty("points", "points", reader),
          pointsPrecise ?: throw Util.missingProperty("pointsPrecise", "pointsPrecise", reader),
          vegetableServings,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PointsResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    stringAdapter.toJson(writer, value_.points)
    writer.name("pointsPrecise")
    stringAdapter.toJson(writer, value_.pointsPrecise)
    writer.name("vegetableServings")
    nullableFloatAdapter.toJson(writer, value_.vegetableServings)
    writer.endObject()
  }
}
