/*
 * Converts an Ingredient to and from a JSON object with the keys id, foodId, recipeId, recipeName,
 * title, quantity and portion. fromJson reads the keys in any order into local variables. It then
 * builds the object by a direct constructor call, or, when either recipe key was absent, through a
 * constructor found by reflection that also receives a bitmask of defaulted parameters. toJson
 * writes every key in a fixed order.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class IngredientJsonAdapter(moshi: Moshi) : JsonAdapter<Ingredient>() {
  /**
   * Each key's index in this list is the case number in fromJson's when, so reordering the list
   * means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "foodId", "recipeId",
      "recipeName", "title", "quantity", "portion")

  /**
   * One adapter serves all four non-null string properties, and fromJson still checks each result
   * for null and names the property in the error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "recipeId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "quantity")

  /**
   * Filled on the first fromJson call that needs the default-filling constructor and reused after
   * that. It is volatile so other threads see the stored reference, though two first calls may
   * both do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Ingredient>? = null

  /**
   * 32 is the exact length of GeneratedJsonAdapter(Ingredient).
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Ingredient").append(')')
    }

  override fun fromJson(reader: JsonReader): Ingredient {
    reader.beginObject()
    // A cleared bit marks a parameter read from JSON instead of taking its default value
    var constructorMask: Int = -1
    // Each local stays null until its key is seen, and a repeated key overwrites the earlier
    // value.
    var id: String? = null
    var foodId: String? = null
    var recipeId: String? = null
    var recipeName: String? = null
    var title: String? = null
    var quantity: Double? = null
    var portion: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are consumed together with their values, so extra fields are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null for a required key fails here, while an absent key fails later
          // with missingProperty.
          if (id == null) {
            throw unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          foodId = stringAdapter.fromJson(reader)
          if (foodId == null) {
            throw unexpectedNull("foodId", "foodId", reader)
          }
        }
        2 -> {
          recipeId = nullableStringAdapter.fromJson(reader)
          // Bit 2 (value 4) is cleared even when the JSON value is null, so an explicit null is
          // passed through instead of being replaced by the default.
          constructorMask = constructorMask and 0b00000100.inv()
        }
        3 -> {
          recipeName = nullableStringAdapter.fromJson(reader)
          constructorMask = constructorMask and 0b00001000.inv()
        }
        4 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw unexpectedNull("title", "title", reader)
          }
        }
        5 -> {
          quantity = doubleAdapter.fromJson(reader)
          if (quantity == null) {
            throw unexpectedNull("quantity", "quantity", reader)
          }
        }
        6 -> {
          portion = stringAdapter.fromJson(reader)
          if (portion == null) {
            throw unexpectedNull("portion", "portion", reader)
          }
        }
      }
    }
    reader.endObject()
    // When both recipe keys were read, -1 with bits 2 and 3 cleared equals 0b1100.inv(), and the
    // plain constructor is called. If only recipeId was present, the mask is 0b0100.inv(), which
    // differs, so the else branch runs.
    return if (constructorMask == 0b00001100.inv() ) {
      @Suppress("UNCHECKED_CAST")
      Ingredient(
          id = id ?: throw missingProperty("id", "id", reader),
          foodId = foodId ?:  throw missingProperty("foodId", "foodId", reader),
          recipeId = recipeId,
          recipeName = recipeName,
          title = title ?:  throw missingProperty("title", "title", reader),
          quantity = quantity ?:  throw missingProperty("quantity", "quantity", reader),
          portion = portion ?: throw missingProperty("portion", "portion", reader)
      )
    } else {
      // The extra Int and the marker parameter select Kotlin's default-argument constructor. Each
      // parameter whose mask bit is still set receives its declared default, for example
      // recipeName when bit 3 remains 1.
      val localConstructor = this.constructorRef ?:
          Ingredient::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Double::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it}
      // The trailing null fills the marker parameter, and the required properties are checked
      // before the reflective call.
      localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          foodId ?: throw missingProperty("foodId", "foodId", reader),
          recipeId,
          recipeName,
          title ?: throw missingProperty("title", "title", reader),
          quantity ?: throw missingProperty("quantity", "quantity", reader),
          portion ?: throw missingProperty("portion", "portion", reader),
          constructorMask, null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Ingredient?) {
    // Null input is rejected here; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("foodId")
    stringAdapter.toJson(writer, value_.foodId)
    writer.name("recipeId")
    nullableStringAdapter.toJson(writer, value_.recipeId)
    writer.name("recipeName")
    nullableStringAdapter.toJson(writer, value_.recipeName)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("quantity")
    doubleAdapter.toJson(writer, value_.quantity)
    writer.name("portion")
    stringAdapter.toJson(writer, value_.portion)
    writer.endObject()
  }
}
