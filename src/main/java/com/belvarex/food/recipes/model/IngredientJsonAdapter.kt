/*
 * Converts Ingredient objects to and from JSON objects through Moshi. Each field is handled by a
 * per-type adapter taken from the Moshi instance at construction. fromJson reads keys in any order
 * into locals and clears one bit of an integer mask per key seen. It then calls the Ingredient
 * constructor directly when every JSON-backed parameter was present, and otherwise calls the
 * defaults constructor reflectively, caching it in constructorRef. toJson writes all eighteen keys
 * in a fixed order and writes nothing for the Recipe constructor argument.
 */
package com.belvarex.food.recipes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.Food
import java.lang.reflect.Constructor

internal class IngredientJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Ingredient>() {
  /**
   * Key order fixes the index that selectName returns, so each when branch in fromJson must stay
   * aligned with its position here; "itemDetail" feeds the food parameter and "itemSequence" feeds
   * sequence.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "itemType",
      "itemVersionId", "name", "portionId", "note", "quantity", "itemDetail", "points", "isZpf",
      "pointsPrecise", "isActive", "glpServings", "proteinGrams", "servingsCoefficient",
      "itemSequence", "portionWeight", "portionWeightType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "itemId")

  private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
      moshi.adapter(FoodSourceType::class.java, emptySet(), "itemType")

  /**
   * Non-null float adapter shared by quantity and servingsCoefficient; a JSON null for either
   * makes fromJson throw through Util.unexpectedNull instead of storing null.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "quantity")

  private val nullableFoodAdapter: JsonAdapter<Food?> = moshi.adapter(Food::class.java, emptySet(),
      "food")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isZpf")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "pointsPrecise")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isActive")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "sequence")

  @Volatile
  private var constructorRef: Constructor<Ingredient>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Ingredient").append(')') }

  override fun fromJson(reader: JsonReader): Ingredient {
    // The four primitive-backed parameters start at zero values, not null, because the reflective
    // path passes them to newInstance, which cannot take null for a primitive parameter; the
    // constructor ignores these placeholders while their mask bit is still set.
    var servingsCoefficient: Float? = 0f
    var isActive: Boolean? = false
    var sequence: Long? = 0L
    reader.beginObject()
    // Every bit starts at 1, meaning "use the default"; each key read clears its bit, so a bit
    // still set after the loop tells the defaults constructor to substitute its own default for
    // that parameter.
    var mask = -1
    var itemId: String? = null
    var itemType: FoodSourceType? = null
    var itemVersionId: String? = null
    var name: String? = null
    var portionId: String? = null
    var note: String? = null
    var quantity: Float? = 0f
    var food: Food? = null
    var points: Int? = null
    var isZpf: Boolean? = null
    var pointsPrecise: Float? = null
    var glpServings: Float? = null
    var proteinGrams: Float? = null
    var portionWeight: Float? = null
    var portionWeightType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so unknown
          // fields are ignored rather than failing the parse.
          reader.skipValue()
        }
        0 -> {
          // A repeated key simply overwrites the earlier value, and clearing an already-cleared
          // bit changes nothing.
          itemId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000_0001.inv()
        }
        1 -> {
          itemType = nullableFoodSourceTypeAdapter.fromJson(reader)
          mask = mask and 0x0000_0002.inv()
        }
        2 -> {
          itemVersionId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000_0004.inv()
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000_0008.inv()
        }
        4 -> {
          portionId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000_0010.inv()
        }
        5 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0000_0020.inv()
        }
        6 -> {
          quantity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
          mask = mask and 0x0000_0040.inv()
        }
        7 -> {
          food = nullableFoodAdapter.fromJson(reader)
          mask = mask and 0x0000_0080.inv()
        }
        8 -> {
          points = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x0000_0100.inv()
        }
        9 -> {
          isZpf = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0x0000_0200.inv()
        }
        10 -> {
          pointsPrecise = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0x0000_0400.inv()
        }
        11 -> {
          isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
              "isActive", reader)
          mask = mask and 0x0000_0800.inv()
        }
        12 -> {
          glpServings = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0x0000_1000.inv()
        }
        13 -> {
          proteinGrams = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0x0000_2000.inv()
        }
        14 -> {
          servingsCoefficient = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "servingsCoefficient", "servingsCoefficient", reader)
          mask = mask and 0x0000_4000.inv()
        }
        15 -> {
          // The JSON key is itemSequence while the parameter is sequence, which is why the error
          // reports both names.
          sequence = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence",
              "itemSequence", reader)
          mask = mask and 0x0000_8000.inv()
        }
        16 -> {
          portionWeight = nullableFloatAdapter.fromJson(reader)
          // Bit 16 is skipped because the constructor's seventeenth parameter is the Recipe, which
          // has no JSON key; portionWeight and portionWeightType therefore take bits 17 and 18.
          mask = mask and 0x0002_0000.inv()
        }
        17 -> {
          portionWeightType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x0004_0000.inv()
        }
      }
    }
    reader.endObject()
    // 0xfff9_0000 has bits 0–15, 17 and 18 clear and bit 16 set, so this holds only when all
    // eighteen keys appeared. Omitting only note, for example, leaves 0xfff9_0020, which fails the
    // test and reaches the reflective branch with bit 5 still set.
    if (mask == 0xfff9_0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      // Explicitly selected parameters may mismatch resolved ones, using `!!`
      return Ingredient(
          itemId = itemId,
          itemType = itemType,
          itemVersionId = itemVersionId,
          name = name,
          portionId = portionId,
          note = note,
          quantity = quantity!!,
          food = food,
          points = points,
          isZpf = isZpf,
          pointsPrecise = pointsPrecise,
          isActive = isActive!!,
          glpServings = glpServings,
          proteinGrams = proteinGrams,
          servingsCoefficient = servingsCoefficient!!,
          sequence = sequence!!,
          portionWeight = portionWeight,
          portionWeightType = portionWeightType)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?: Ingredient::class.java.getDeclaredConstructor(String::class.java, FoodSourceType::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType, Food::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType, Float::class.javaObjectType, Boolean::class.javaPrimitiveType, Float::class.javaObjectType, Float::class.javaObjectType, Float::class.javaPrimitiveType, Long::class.javaPrimitiveType, Recipe::class.java, Float::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Caching spares later reflective parses the lookup; the listed types must match the
          // Ingredient declaration exactly, primitive versus boxed included, plus the trailing int
          // mask and marker, or getDeclaredConstructor throws NoSuchMethodException.
          this.constructorRef = it
        }
      // Arguments go in declaration order; the Recipe slot gets null, and because fromJson never
      // clears bit 16, the constructor supplies the Recipe default.
      return localConstructor.newInstance(
          /* itemId = */ itemId,
          /* itemType = */ itemType,
          /* itemVersionId = */ itemVersionId,
          /* name = */ name,
          /* portionId = */ portionId,
          /* note = */ note,
          /* quantity = */ quantity,
          /* food = */ food,
          /* points = */ points,
          /* isZpf = */ isZpf,
          /* pointsPrecise = */ pointsPrecise,
          /* isActive = */ isActive,
          /* glpServings = */ glpServings,
          /* proteinGrams = */ proteinGrams,
          /* servingsCoefficient = */ servingsCoefficient,
          /* sequence = */ sequence,
          /* Recipe */ null,
          /* portionWeight = */ portionWeight,
          /* portionWeightType = */ portionWeightType,
          /* mask = */ mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Ingredient?) {
    // Null is rejected rather than written, so a caller that needs nullable output must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("itemType")
    nullableFoodSourceTypeAdapter.toJson(writer, value_.itemType)
    writer.name("itemVersionId")
    nullableStringAdapter.toJson(writer, value_.itemVersionId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("portionId")
    nullableStringAdapter.toJson(writer, value_.portionId)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("quantity")
    floatAdapter.toJson(writer, value_.quantity)
    writer.name("itemDetail")
    // The food property goes out under itemDetail, the same key fromJson reads it from, so the
    // written JSON parses back through this adapter.
    nullableFoodAdapter.toJson(writer, value_.food)
    writer.name("points")
    nullableIntAdapter.toJson(writer, value_.points)
    writer.name("isZpf")
    nullableBooleanAdapter.toJson(writer, value_.isZpf)
    writer.name("pointsPrecise")
    nullableFloatAdapter.toJson(writer, value_.pointsPrecise)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("glpServings")
    nullableFloatAdapter.toJson(writer, value_.glpServings)
    writer.name("proteinGrams")
    nullableFloatAdapter.toJson(writer, value_.proteinGrams)
    writer.name("servingsCoefficient")
    floatAdapter.toJson(writer, value_.servingsCoefficient)
    writer.name("itemSequence")
    longAdapter.toJson(writer, value_.sequence)
    writer.name("portionWeight")
    nullableFloatAdapter.toJson(writer, value_.portionWeight)
    writer.name("portionWeightType")
    nullableStringAdapter.toJson(writer, value_.portionWeightType)
    writer.endObject()
  }
}
