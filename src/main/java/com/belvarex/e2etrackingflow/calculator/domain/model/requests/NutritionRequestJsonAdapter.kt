/*
 * Converts NutritionRequest to and from JSON. The Moshi instance supplies one adapter per field
 * type. fromJson walks the object once, matches each name against options and hands the value to
 * that adapter. All three fields are required and non-null: a JSON null fails at once with
 * unexpectedNull, and an absent name fails after endObject with missingProperty. Unknown names are
 * skipped, and toJson writes the fields in a fixed order.
 */
package com.belvarex.e2etrackingflow.calculator.domain.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.foods.model.Nutrition

@Suppress("UNUSED_PARAMETER")
public class NutritionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NutritionRequest>() {
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NutritionRequest").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("size", "portionName", "nutrition")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "portionName")

  /**
   * The nested object's own rules are enforced by the Nutrition adapter, not here.
   */
  private val nutritionAdapter: JsonAdapter<Nutrition> =
      moshi.adapter(Nutrition::class.java, emptySet(), "nutrition")

  public override fun fromJson(reader: JsonReader): NutritionRequest {
    var size: Float? = null
    var portionName: String? = null
    var nutrition: Nutrition? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> size = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
        1 -> portionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("portionName",
            "portionName", reader)
        2 -> nutrition = nutritionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nutrition",
            "nutrition", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the required checks, so a missing field is reported
    // only after the whole object is read.
    reader.endObject()
    return NutritionRequest(
        size = size ?: throw Util.missingProperty("size", "size", reader),
        portionName = portionName ?: throw Util.missingProperty("portionName", "portionName", reader),
        nutrition = nutrition ?: throw Util.missingProperty("nutrition", "nutrition", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NutritionRequest?) {
    if (value_ == null) {
      // Null is refused here; output that may be null needs this adapter wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    floatAdapter.toJson(writer, value_.size)
    writer.name("portionName")
    stringAdapter.toJson(writer, value_.portionName)
    writer.name("nutrition")
    nutritionAdapter.toJson(writer, value_.nutrition)
    writer.endObject()
  }
}
