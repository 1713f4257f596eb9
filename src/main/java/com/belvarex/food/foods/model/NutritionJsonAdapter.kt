/*
 * Reads and writes Nutrition as a JSON object with sixteen known keys. fromJson walks the object
 * once, matching each key by its index in options, decoding it with one of three delegate adapters
 * and clearing that key's bit in mask0. When every key was seen it calls the constructor directly.
 * Otherwise it passes the mask to Kotlin's synthetic defaults constructor, found by reflection and
 * cached in constructorRef, so absent keys get their declared defaults. toJson writes all sixteen
 * keys in a fixed order.
 */
package com.belvarex.food.foods.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class NutritionJsonAdapter(moshi: Moshi) : JsonAdapter<Nutrition>() {
  @Volatile
  private var constructorRef: Constructor<Nutrition>? = null

  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("Nutrition").append(')')
  }

  /**
   * selectName returns a key's position in this list, so this order must match the when branches
   * and the bit each branch clears (index i clears bit 1 shl i).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("servingText",
      "calories", "protein", "saturatedFat", "sugar", "alcohol", "carbs", "cholesterol", "fat",
      "fiber", "salt", "sodium", "sugarAlcohol", "addedSugar", "transFat", "percentAlcohol")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(),
      "servingText")

  /**
   * Shared by every Float? property; a JSON null decodes to null and is stored as null, not
   * replaced by a default, because the bit is still cleared.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "calories")

  /**
   * Used only for protein, whose constructor parameter is the non-null primitive float; a JSON
   * null for protein makes fromJson throw.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "protein")

  public override fun fromJson(reader: JsonReader): Nutrition {
    // All 32 bits start set and each key read clears its own bit; any bit left set among the low
    // 16 tells the defaults constructor to apply that parameter's declared default.
    var mask0 = -1
    var servingText: String? = null
    var calories: Float? = null
    // Starts non-null because the reflective constructor takes protein as a primitive float, which
    // cannot receive null; if protein is absent, bit 0x4 stays set and the declared default is
    // used rather than this 0.0f.
    var protein: Float? = 0.0f
    var saturatedFat: Float? = null
    var sugar: Float? = null
    var alcohol: Float? = null
    var carbs: Float? = null
    var cholesterol: Float? = null
    var fat: Float? = null
    var fiber: Float? = null
    var salt: Float? = null
    var sodium: Float? = null
    var sugarAlcohol: Float? = null
    var addedSugar: Float? = null
    var transFat: Float? = null
    var percentAlcohol: Float? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input is decoded again and the later value wins; its bit is just
      // cleared twice.
      when (reader.selectName(options)) {
        0 -> {
            // servingText
            servingText = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            // calories
            calories = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            // protein
            protein = floatAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("protein", "protein", reader)
            mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            // saturatedFat
            saturatedFat = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x8.inv()
        }
        4 -> {
            // sugar
            sugar = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            // alcohol
            alcohol = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x20.inv()
        }
        6 -> {
            // carbs
            carbs = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x40.inv()
        }
        7 -> {
            // cholesterol
            cholesterol = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x80.inv()
        }
        8 -> {
            // fat
            fat = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x100.inv()
        }
        9 -> {
            // fiber
            fiber = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x200.inv()
        }
        10 -> {
            // salt
            salt = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x400.inv()
        }
        11 -> {
            // sodium
            sodium = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x800.inv()
        }
        12 -> {
            // sugarAlcohol
            sugarAlcohol = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
            // addedSugar
            addedSugar = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
            // transFat
            transFat = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
            // percentAlcohol
            percentAlcohol = nullableFloatAdapter.fromJson(reader)
            mask0 = mask0 and 0x8000.inv()
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // Both the name and its value must be consumed, or the next hasNext or selectName
            // would start in the middle of the unknown entry.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff0000 means all sixteen low bits were cleared, so every key appeared, and protein went
    // through floatAdapter and cannot be null at the !!. For example, input with only calories and
    // protein leaves mask0 at 0xfffffff9, so the reflective path runs with fourteen default bits
    // set.
    if (mask0 == 0xffff0000.toInt()) {
      return Nutrition(
          servingText = servingText,
          calories = calories,
          protein = protein!!,
          saturatedFat = saturatedFat,
          sugar = sugar,
          alcohol = alcohol,
          carbs = carbs,
          cholesterol = cholesterol,
          fat = fat,
          fiber = fiber,
          salt = salt,
          sodium = sodium,
          sugarAlcohol = sugarAlcohol,
          addedSugar = addedSugar,
          transFat = transFat,
          percentAlcohol = percentAlcohol
      )
    } else {
      // The parameter types mirror the synthetic constructor: sixteen property types, an Int mask,
      // then the marker type that keeps it distinct from the public constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Nutrition> = this.constructorRef ?:
          Nutrition::class.java.getDeclaredConstructor(String::class.java, Float::class.javaObjectType,
          Float::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 fills the Int slot and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          servingText,
          calories,
          protein,
          saturatedFat,
          sugar,
          alcohol,
          carbs,
          cholesterol,
          fat,
          fiber,
          salt,
          sodium,
          sugarAlcohol,
          addedSugar,
          transFat,
          percentAlcohol,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Nutrition?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as options; whether null properties appear as JSON
    // null or are dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("servingText")
    nullableStringAdapter.toJson(writer, value.servingText)
    writer.name("calories")
    nullableFloatAdapter.toJson(writer, value.calories)
    writer.name("protein")
    floatAdapter.toJson(writer, value.protein)
    writer.name("saturatedFat")
    nullableFloatAdapter.toJson(writer, value.saturatedFat)
    writer.name("sugar")
    nullableFloatAdapter.toJson(writer, value.sugar)
    writer.name("alcohol")
    nullableFloatAdapter.toJson(writer, value.alcohol)
    writer.name("carbs")
    nullableFloatAdapter.toJson(writer, value.carbs)
    writer.name("cholesterol")
    nullableFloatAdapter.toJson(writer, value.cholesterol)
    writer.name("fat")
    nullableFloatAdapter.toJson(writer, value.fat)
    writer.name("fiber")
    nullableFloatAdapter.toJson(writer, value.fiber)
    writer.name("salt")
    nullableFloatAdapter.toJson(writer, value.salt)
    writer.name("sodium")
    nullableFloatAdapter.toJson(writer, value.sodium)
    writer.name("sugarAlcohol")
    nullableFloatAdapter.toJson(writer, value.sugarAlcohol)
    writer.name("addedSugar")
    nullableFloatAdapter.toJson(writer, value.addedSugar)
    writer.name("transFat")
    nullableFloatAdapter.toJson(writer, value.transFat)
    writer.name("percentAlcohol")
    nullableFloatAdapter.toJson(writer, value.percentAlcohol)
    writer.endObject()
  }
}
