/*
 * Converts SummaryTimeItem objects to and from JSON objects through Moshi, handing each field's
 * value to a type-specific adapter obtained once from the Moshi instance at construction. fromJson
 * matches each key against a fixed name table and keeps the value in a local variable. For each
 * key seen, it clears one bit of a 32-bit mask, then uses that mask to pick a construction path:
 * the plain constructor when every key was present, or a cached reflective constructor that lets
 * Kotlin defaults fill in the missing ones. toJson writes the same 24 keys in the same order, and
 * several keys differ from the property names.
 */
package com.belvarex.myday.summary.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SummaryTimeItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummaryTimeItem>() {

  /**
   * Looked up on the first fromJson call that has a missing key and reused afterwards; volatile so
   * a constructor stored by one thread is seen by others, and a concurrent first call just repeats
   * the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SummaryTimeItem>? = null

  /**
   * Position in this list is the index selectName returns; index n picks a when branch in fromJson
   * and clears bit 0x1 shl n of the mask, so reordering or inserting a name here requires moving
   * the branches and mask constants in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_servingDesc",
      "_displayName", "points", "pointsPrecise", "entryId", "sourceType", "_ingredientName",
      "itemId", "portionSize", "items", "portionId", "isZPF", "proteinGrams", "glpServings",
      "carbsGrams", "fatGrams", "addedSugarGrams", "saturatedFatGrams", "energyKiloJoules",
      "calories", "fiberGrams", "saltGrams", "sodiumMilliGrams", "versionId")

  /**
   * Shared by all six string keys; the last argument is the field name Moshi uses in its error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "servingDesc")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "pointsPrecise")

  private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
      moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")

  /**
   * Elements of the nested "items" list are handled by whatever adapter this Moshi resolves for
   * SummaryTimeItem.
   */
  private val nullableListOfSummaryTimeItemAdapter: JsonAdapter<List<SummaryTimeItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SummaryTimeItem::class.java),
      emptySet(), "items")

  /**
   * Built from the primitive boolean type, unlike the other adapters, because isZPF is the only
   * non-nullable constructor parameter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isZPF")

  override fun toString(): String {
    // The capacity 37 is exactly the result's length: "GeneratedJsonAdapter(" is 21 characters,
    // "SummaryTimeItem" 15 and ")" 1.
    return buildString(37) {
      append("GeneratedJsonAdapter(").append("SummaryTimeItem").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): SummaryTimeItem {
    reader.beginObject()
    // All 32 bits start set, and a set bit means the key was not seen so its parameter keeps the
    // default; only bits 0 to 23 are ever cleared, so the top eight stay set.
    var mask0 = -1
    var servingDesc: String? = null
    var displayName: String? = null
    var points: Int? = null
    var pointsPrecise: Float? = null
    var entryId: String? = null
    var sourceType: FoodSourceType? = null
    var ingredientName: String? = null
    var itemId: String? = null
    var portionSize: Float? = null
    var items: List<SummaryTimeItem>? = null
    var portionId: String? = null
    // Starts as false, not null, because the reflective constructor takes a primitive boolean and
    // cannot accept null; when the key is absent this placeholder is ignored in favour of the
    // declared default.
    var isZPF: Boolean? = false
    var proteinGrams: Float? = null
    var glpServings: Float? = null
    var carbsGrams: Float? = null
    var fatGrams: Float? = null
    var addedSugarGrams: Float? = null
    var saturatedFatGrams: Float? = null
    var energyKiloJoules: Float? = null
    var calories: Float? = null
    var fiberGrams: Float? = null
    var saltGrams: Float? = null
    var sodiumMilliGrams: Float? = null
    var versionId: String? = null
    while (reader.hasNext()) {
      // Returns the matching index in options, or -1 for any other key. A repeated key is read
      // again, so the last occurrence wins, and an explicit JSON null for a nullable key still
      // clears its bit, so null replaces the default.
      when (reader.selectName(options)) {
        0 -> {
          servingDesc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          points = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          pointsPrecise = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          entryId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          ingredientName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          itemId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          portionSize = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          items = nullableListOfSummaryTimeItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          portionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        // A JSON null here raises an error naming isZPF instead of being stored.
        11 -> {
          isZPF =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isZPF", "isZPF", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          proteinGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          // The JSON key "glpServings" feeds the vegetableServings constructor parameter.
          glpServings = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          carbsGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          fatGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          addedSugarGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          saturatedFatGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          energyKiloJoules = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          calories = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          fiberGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          saltGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          sodiumMilliGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          versionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the whole value, nested objects or arrays included, so unknown keys affect
          // neither the result nor the mask.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all 24 keys present, bits 0 to 23 are cleared and mask0 equals 0xff000000 as an Int,
    // which is -16777216; any missing key leaves its bit set and sends the call to the reflective
    // path.
    return if (mask0 == 0xff000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SummaryTimeItem(
          servingDesc= servingDesc,
          displayName= displayName,
          points= points,
          pointsPrecise= pointsPrecise,
          entryId= entryId,
          sourceType= sourceType,
          ingredientName= ingredientName,
          itemId= itemId,
          portionSize= portionSize,
          items= items,
          portionId= portionId,
          isZPF= isZPF!!,
          proteinGrams= proteinGrams,
          vegetableServings= glpServings,
          carbsGrams= carbsGrams,
          fatGrams= fatGrams,
          addedSugarGrams= addedSugarGrams,
          saturatedFatGrams= saturatedFatGrams,
          energyKiloJoules= energyKiloJoules,
          calories= calories,
          fiberGrams= fiberGrams,
          saltGrams= saltGrams,
          sodiumMilliGrams= sodiumMilliGrams,
          versionId = versionId)
    } else {
      // Reflectively invoke the synthetic defaults constructor (defaults mask precedes the marker arg)
      val localConstructor: Constructor<SummaryTimeItem> = this.constructorRef ?:
          SummaryTimeItem::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, Float::class.javaObjectType,
          String::class.java, FoodSourceType::class.java, String::class.java, String::class.java,
          Float::class.javaObjectType, List::class.java, String::class.java, Boolean::class.java,
          Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed as the defaults bitmask. For a payload lacking only "points" and
      // "versionId", mask0 is 0xff800004, so the constructor ignores the nulls passed for those
      // two and applies their defaults, using every other value as read. The trailing null fills
      // the marker parameter.
      localConstructor.newInstance(
          servingDesc,
          displayName,
          points,
          pointsPrecise,
          entryId,
          sourceType,
          ingredientName,
          itemId,
          portionSize,
          items,
          portionId,
          isZPF,
          proteinGrams,
          glpServings,
          carbsGrams,
          fatGrams,
          addedSugarGrams,
          saturatedFatGrams,
          energyKiloJoules,
          calories,
          fiberGrams,
          saltGrams,
          sodiumMilliGrams,
          versionId,
          mask0,
          null
      )
    }
  }

  /**
   * Whether a key with a null value is emitted depends on the writer's serializeNulls setting;
   * when nulls are dropped, reading the output back leaves those bits set, so defaults apply
   * instead of null.
   */
  override fun toJson(writer: JsonWriter, value_: SummaryTimeItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_servingDesc")
    nullableStringAdapter.toJson(writer, value_.servingDesc)
    writer.name("_displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("points")
    nullableIntAdapter.toJson(writer, value_.points)
    writer.name("pointsPrecise")
    nullableFloatAdapter.toJson(writer, value_.pointsPrecise)
    writer.name("entryId")
    nullableStringAdapter.toJson(writer, value_.entryId)
    writer.name("sourceType")
    nullableFoodSourceTypeAdapter.toJson(writer, value_.sourceType)
    writer.name("_ingredientName")
    nullableStringAdapter.toJson(writer, value_.ingredientName)
    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("portionSize")
    nullableFloatAdapter.toJson(writer, value_.portionSize)
    writer.name("items")
    nullableListOfSummaryTimeItemAdapter.toJson(writer, value_.items)
    writer.name("portionId")
    nullableStringAdapter.toJson(writer, value_.portionId)
    writer.name("isZPF")
    booleanAdapter.toJson(writer, value_.isZPF)
    writer.name("proteinGrams")
    nullableFloatAdapter.toJson(writer, value_.proteinGrams)
    // vegetableServings is written under "glpServings", the key fromJson reads it from.
    writer.name("glpServings")
    nullableFloatAdapter.toJson(writer, value_.vegetableServings)
    writer.name("carbsGrams")
    nullableFloatAdapter.toJson(writer, value_.carbsGrams)
    writer.name("fatGrams")
    nullableFloatAdapter.toJson(writer, value_.fatGrams)
    writer.name("addedSugarGrams")
    nullableFloatAdapter.toJson(writer, value_.addedSugarGrams)
    writer.name("saturatedFatGrams")
    nullableFloatAdapter.toJson(writer, value_.saturatedFatGrams)
    writer.name("energyKiloJoules")
    nullableFloatAdapter.toJson(writer, value_.energyKiloJoules)
    writer.name("calories")
    nullableFloatAdapter.toJson(writer, value_.calories)
    writer.name("fiberGrams")
    nullableFloatAdapter.toJson(writer, value_.fiberGrams)
    writer.name("saltGrams")
    nullableFloatAdapter.toJson(writer, value_.saltGrams)
    writer.name("sodiumMilliGrams")
    nullableFloatAdapter.toJson(writer, value_.sodiumMilliGrams)
    writer.name("versionId")
    nullableStringAdapter.toJson(writer, value_.versionId)
    writer.endObject()
  }
}
