/*
 * Converts Portion objects to and from JSON objects through Moshi. Reading matches each known key
 * by its position in options and stores the value in a local variable, using value adapters
 * fetched once from the Moshi instance. It also clears one bit of a mask for each key it sees.
 * When all 17 keys were seen, the primary constructor is called directly; otherwise a reflective
 * constructor that also takes the mask is looked up once, cached in constructorRef and used, so
 * Portion's own defaults fill the missing properties. Writing emits all 17 keys in a fixed order
 * under the same JSON names used for reading.
 */
package com.belvarex.food.foods.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PortionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Portion>() {
  /**
   * selectName returns the index into this list, and the when branches in fromJson depend on that
   * order (0 is "name", 16 is "glpServings"). Several JSON keys differ from property names: "name"
   * fills internalName, "_id" fills id and "default" fills isDefault.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "_displayName", "_servingDesc", "default", "isActive", "_id", "nutrition", "points",
      "pointsPrecise", "size", "portionTypeId", "sourceId", "weight", "displayWeight",
      "weightType", "vegetableServings", "glpServings")

  /**
   * Shared by all five nullable string properties; the last argument names only the first of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "internalName")

  /**
   * Shared by isDefault, isActive and displayWeight. A JSON null still comes back as null here, so
   * each caller turns it into an error through Util.unexpectedNull.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isDefault")

  private val nullableNutritionAdapter: JsonAdapter<Nutrition?> =
      moshi.adapter(Nutrition::class.java, emptySet(), "nutrition")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null becomes a Kotlin null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "points")

  /**
   * Shared by pointsPrecise, size, weight, vegetableServings and glpServings.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "pointsPrecise")

  /**
   * Shared by portionTypeId and sourceId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "portionTypeId")

  /**
   * Volatile makes a constructor found on one thread visible to others. Two threads that race both
   * do the lookup, and both get an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<Portion>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Portion)"

  override fun fromJson(reader: JsonReader): Portion {
    reader.beginObject()
    // Each cleared bit marks a property that was present in the JSON
    var mask = -1
    var internalName: String? = null
    var displayName: String? = null
    var internalServingDesc: String? = null
    // When a key is absent, these placeholder values are not used as property values: its mask bit
    // stays set, and the defaults constructor uses Portion's default instead.
    var isDefault = false
    var isActive = false
    var id: String? = null
    var nutrition: Nutrition? = null
    var points: Int? = null
    var pointsPrecise: Float? = null
    var size: Float? = null
    var portionTypeId: Long? = null
    var sourceId: Long? = null
    var weight: Float? = null
    var displayWeight = false
    var weightType: String? = null
    var vegetableServings: Float? = null
    var glpServings: Float? = null
    while (reader.hasNext()) {
      // selectName returns -1 for any key that is not in options.
      when (reader.selectName(options)) {
        0 -> {
          internalName = nullableStringAdapter.fromJson(reader)
          // The bit for option index n is 1 shl n. For example, index 16 ("glpServings") clears
          // 0x10000. A duplicate key clears the same bit again, and the later value wins.
          mask = mask and 0x1.inv()
        }
        1 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          internalServingDesc = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          // An explicit JSON null for "default" fails here. The error names both the property and
          // the JSON key.
          isDefault = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isDefault", "default", reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          isActive = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isActive", "isActive", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          nutrition = nullableNutritionAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          points = nullableIntAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          pointsPrecise = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          size = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 -> {
          portionTypeId = nullableLongAdapter.fromJson(reader)
          mask = mask and 0x400.inv()
        }
        11 -> {
          sourceId = nullableLongAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
        }
        12 -> {
          weight = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0x1000.inv()
        }
        13 -> {
          displayWeight = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("displayWeight", "displayWeight", reader)
          mask = mask and 0x2000.inv()
        }
        14 -> {
          weightType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4000.inv()
        }
        15 -> {
          vegetableServings = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0x8000.inv()
        }
        16 -> {
          glpServings = nullableFloatAdapter.fromJson(reader)
          mask = mask and 0x10000.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the payload do
          // not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffe0000 is the starting mask with its low 17 bits cleared, which means every key was
    // present. If only "weight" is missing, the mask is 0xfffe1000 and parsing takes the
    // constructor path below.
    if (mask == 0xfffe0000.toInt()) {
      return Portion(
          internalName = internalName,
          displayName = displayName,
          internalServingDesc = internalServingDesc,
          isDefault = isDefault,
          isActive = isActive,
          id = id,
          nutrition = nutrition,
          points = points,
          pointsPrecise = pointsPrecise,
          size = size,
          portionTypeId = portionTypeId,
          sourceId = sourceId,
          weight = weight,
          displayWeight = displayWeight,
          weightType = weightType,
          vegetableServings = vegetableServings,
          glpServings = glpServings
      )
    }
    // Some properties were absent: use the synthetic defaults constructor
    val localConstructor: Constructor<Portion> = this.constructorRef
        ?: Portion::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            String::class.java, Nutrition::class.java, Int::class.javaObjectType,
            Float::class.javaObjectType, Float::class.javaObjectType, Long::class.javaObjectType,
            Long::class.javaObjectType, Float::class.javaObjectType, Boolean::class.javaPrimitiveType,
            String::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup is cached so that later parses with missing keys skip the reflection.
          this.constructorRef = it
        }
    // The arguments must follow the parameter types listed in getDeclaredConstructor: 17
    // properties, then the mask, whose still-set bits select defaults, then null for the marker
    // parameter.
    return localConstructor.newInstance(
        internalName,
        displayName,
        internalServingDesc,
        isDefault,
        isActive,
        id,
        nutrition,
        points,
        pointsPrecise,
        size,
        portionTypeId,
        sourceId,
        weight,
        displayWeight,
        weightType,
        vegetableServings,
        glpServings,
        mask,
        null
    )
  }

  /**
   * A null value throws. Callers that need to write null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Portion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.internalName)
    writer.name("_displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("_servingDesc")
    nullableStringAdapter.toJson(writer, value_.internalServingDesc)
    // isDefault is written under "default", which matches the key read at index 3.
    writer.name("default")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("_id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("nutrition")
    nullableNutritionAdapter.toJson(writer, value_.nutrition)
    writer.name("points")
    nullableIntAdapter.toJson(writer, value_.points)
    writer.name("pointsPrecise")
    nullableFloatAdapter.toJson(writer, value_.pointsPrecise)
    writer.name("size")
    nullableFloatAdapter.toJson(writer, value_.size)
    writer.name("portionTypeId")
    nullableLongAdapter.toJson(writer, value_.portionTypeId)
    writer.name("sourceId")
    nullableLongAdapter.toJson(writer, value_.sourceId)
    writer.name("weight")
    nullableFloatAdapter.toJson(writer, value_.weight)
    writer.name("displayWeight")
    booleanAdapter.toJson(writer, value_.displayWeight)
    writer.name("weightType")
    nullableStringAdapter.toJson(writer, value_.weightType)
    writer.name("vegetableServings")
    nullableFloatAdapter.toJson(writer, value_.vegetableServings)
    writer.name("glpServings")
    nullableFloatAdapter.toJson(writer, value_.glpServings)
    writer.endObject()
  }
}
