/*
 * Converts an IngredientPostRequest to and from a JSON object keyed by its seven property names.
 * fromJson collects the values into nullable locals and skips unknown keys. It then calls the
 * constructor directly and throws for any required key that was absent. portionWeight and
 * portionUnit may be absent or null, and then stay null. toJson writes all seven keys in
 * declaration order.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class IngredientPostRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IngredientPostRequest>() {
  /**
   * The index order here must match the when cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("points", "quantity", "title",
      "foodId", "portion", "portionWeight", "portionUnit")

  /**
   * Built for the primitive int type, yet the result is still null-checked in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "points")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "quantity")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The boxed Float type lets a JSON null map to a null portionWeight.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "portionWeight")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "portionUnit")

  /**
   * 43 is the exact length of GeneratedJsonAdapter(IngredientPostRequest).
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("IngredientPostRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): IngredientPostRequest {
    reader.beginObject()
    // Each local remains null until its key appears, and a repeated key replaces the earlier
    // value.
    var points: Int? = null
    var quantity: Double? = null
    var title: String? = null
    var foodId: String? = null
    var portion: String? = null
    var portionWeight: Float? = null
    var portionUnit: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are consumed and dropped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          points = intAdapter.fromJson(reader)
          // An explicit null for a required key throws immediately and names the property.
          if (points == null) {
            throw unexpectedNull("points", "points", reader)
          }
        }
        1 -> {
          quantity = doubleAdapter.fromJson(reader)
          if (quantity == null) {
            throw unexpectedNull("quantity", "quantity", reader)
          }
        }
        2 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw unexpectedNull("title", "title", reader)
          }
        }
        3 -> {
          foodId = stringAdapter.fromJson(reader)
          if (foodId == null) {
            throw unexpectedNull("foodId", "foodId", reader)
          }
        }
        4 -> {
          portion = stringAdapter.fromJson(reader)
          if (portion == null) {
            throw unexpectedNull("portion", "portion", reader)
          }
        }
        // An explicit null and a missing key both leave portionWeight null, with no error.
        5 -> portionWeight = nullableFloatAdapter.fromJson(reader)
        6 -> portionUnit = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A required property absent from the object throws missingProperty here, after the whole
    // object has been read. For example, a body without points fails even if every other key is
    // valid.
    return IngredientPostRequest(
        points = points ?: throw missingProperty("points", "points", reader),
        quantity = quantity ?: throw missingProperty("quantity", "quantity", reader),
        title = title ?: throw missingProperty("title", "title", reader),
        foodId = foodId ?: throw missingProperty("foodId", "foodId", reader),
        portion = portion ?: throw missingProperty("portion", "portion", reader),
        portionWeight = portionWeight,
        portionUnit = portionUnit
    )
  }

  override fun toJson(writer: JsonWriter, value_: IngredientPostRequest?) {
    // A null request cannot be written; wrap the adapter with nullSafe() to emit JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("quantity")
    doubleAdapter.toJson(writer, value_.quantity)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("foodId")
    stringAdapter.toJson(writer, value_.foodId)
    writer.name("portion")
    stringAdapter.toJson(writer, value_.portion)
    writer.name("portionWeight")
    nullableFloatAdapter.toJson(writer, value_.portionWeight)
    writer.name("portionUnit")
    nullableStringAdapter.toJson(writer, value_.portionUnit)
    writer.endObject()
  }
}
