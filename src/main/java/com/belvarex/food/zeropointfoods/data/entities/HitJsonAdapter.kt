/*
 * Converts Hit objects to and from JSON objects whose keys are listed in options, using a nested
 * adapter per value type taken from the Moshi instance given to the constructor. toJson writes
 * every property in a fixed order. fromJson reads keys in any order into local variables and
 * records in a bit mask which of the fifteen defaultable parameters were absent. It then either
 * calls the Hit constructor directly or, when any were absent, the defaults constructor found by
 * reflection and cached in constructorRef.
 */
package com.belvarex.food.zeropointfoods.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class HitJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Hit>() {
  /**
   * selectName returns a key's position in this list, and that position is the case number in
   * fromJson, so reordering or inserting keys here requires renumbering those cases and the mask
   * bits that go with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "_displayName",
      "_servingDesc", "contentCategories", "contentTags", "isZeroPoints", "name", "portionId",
      "portionName", "quantity", "versionId", "weight", "weightType", "vegetableServings",
      "glpServings", "proteinGrams")

  /**
   * One nullable String adapter is shared by every string property. The explicit null check after
   * each read in fromJson is what makes a JSON null an error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val listOfContentCategoryAdapter: JsonAdapter<List<ContentCategory>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentCategory::class.java), emptySet(),
      "contentCategories")

  private val contentTagsAdapter: JsonAdapter<ContentTags> = moshi.adapter(ContentTags::class.java,
      emptySet(), "contentTags")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isZeroPoints")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "quantity")

  /**
   * The boxed Float type lets a JSON null decode to a Kotlin null instead of failing.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "vegetableServings")

  /**
   * Filled lazily on the first decode that lacks a defaultable key. If two threads race, each
   * looks the constructor up once and stores an equivalent value.
   */
  @Volatile
  private var constructorRef: Constructor<Hit>? = null

  override fun toJson(writer: JsonWriter, value: Hit?) {
    // A null Hit is rejected here rather than written as JSON null, so nullable callers must wrap
    // this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("_displayName")
    stringAdapter.toJson(writer, value.displayName)
    writer.name("_servingDesc")
    stringAdapter.toJson(writer, value.servingDesc)
    writer.name("contentCategories")
    listOfContentCategoryAdapter.toJson(writer, value.contentCategories)
    writer.name("contentTags")
    contentTagsAdapter.toJson(writer, value.contentTags)
    writer.name("isZeroPoints")
    booleanAdapter.toJson(writer, value.isZeroPoints)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("portionId")
    stringAdapter.toJson(writer, value.portionId)
    writer.name("portionName")
    stringAdapter.toJson(writer, value.portionName)
    writer.name("quantity")
    doubleAdapter.toJson(writer, value.quantity)
    writer.name("versionId")
    stringAdapter.toJson(writer, value.versionId)
    writer.name("weight")
    doubleAdapter.toJson(writer, value.weight)
    writer.name("weightType")
    stringAdapter.toJson(writer, value.weightType)
    writer.name("vegetableServings")
    // The three Float properties may be null. Whether a null is written or its name dropped
    // depends on the writer's serializeNulls setting.
    nullableFloatAdapter.toJson(writer, value.vegetableServings)
    writer.name("glpServings")
    nullableFloatAdapter.toJson(writer, value.glpServings)
    writer.name("proteinGrams")
    nullableFloatAdapter.toJson(writer, value.proteinGrams)
    writer.endObject()
  }

  /**
   * Throws a JsonDataException when a non-nullable key holds null or when _id is missing. Keys not
   * in options are skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Hit {
    var localId: String? = null
    var localDisplayName: String? = null
    var localServingDesc: String? = null
    var localContentCategories: List<ContentCategory>? = null
    var contentTags: ContentTags? = null
    // These values are only placeholders. They are passed to the reflective constructor when the
    // key is absent, because a null cannot fill a primitive boolean or double parameter there, and
    // the constructor then applies Hit's own default.
    var isZeroPoints: Boolean? = false
    var name: String? = null
    var portionId: String? = null
    var portionName: String? = null
    var quantity: Double? = 0.0
    var versionId: String? = null
    var weight: Double? = 0.0
    var weightType: String? = null
    var vegetableServings: Float? = null
    var glpServings: Float? = null
    var proteinGrams: Float? = null
    // All bits start set. Each defaultable key that is read clears its bit (bit 1 for _displayName
    // up to bit 15 for proteinGrams). A set bit therefore means the constructor should use that
    // parameter's default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // _id has no default, so it clears no bit and its absence is reported after the loop
          // instead.
          localId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "id", "_id", reader)
        }
        1 -> {
          localDisplayName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "displayName", "_displayName", reader)
          // Example: JSON with only _id and name clears just 0x40, leaving mask0 as -65 rather
          // than -65535, so the reflective path is taken.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          localServingDesc = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "servingDesc", "_servingDesc", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          localContentCategories = listOfContentCategoryAdapter.fromJson(reader) ?: throw
              unexpectedNull("contentCategories", "contentCategories", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          contentTags = contentTagsAdapter.fromJson(reader) ?: throw unexpectedNull("contentTags",
              "contentTags", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          isZeroPoints = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isZeroPoints",
              "isZeroPoints", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          portionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("portionId",
              "portionId", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          portionName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("portionName",
              "portionName", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          quantity = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("quantity", "quantity",
              reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          versionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("versionId",
              "versionId", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          weight = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("weight", "weight", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          weightType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("weightType",
              "weightType", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          // No null check here, because these three Hit parameters accept null.
          vegetableServings = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          glpServings = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          proteinGrams = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
      }
    }
    reader.endObject()
    // -65535 is -1 with bits 1 through 15 cleared, so equality means every defaultable key was
    // present and the plain constructor can be called without any reflection.
    if (mask0 == -65535) {
      if (localId != null) {
        // All parameters with defaults are set, invoke the constructor directly
        return Hit(
            id = localId,
            displayName = localDisplayName!!,
            servingDesc = localServingDesc!!,
            contentCategories = localContentCategories!!,
            contentTags = contentTags!!,
            isZeroPoints = isZeroPoints!!,
            name = name!!,
            portionId = portionId!!,
            portionName = portionName!!,
            quantity = quantity!!,
            versionId = versionId!!,
            weight = weight!!,
            weightType = weightType!!,
            vegetableServings = vegetableServings,
            glpServings = glpServings,
            proteinGrams = proteinGrams)
      } else {
        // Reached when every other key was present but _id was not.
        throw missingProperty("id", "_id", reader)
      }
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Hit> = this.constructorRef ?:
          Hit::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, List::class.java, ContentTags::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Double::class.javaPrimitiveType,
          String::class.java, Double::class.javaPrimitiveType, String::class.java, Float::class.javaObjectType,
          Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      if (localId != null) {
        // mask0 tells the constructor which arguments to replace with defaults, so placeholder and
        // null values at set-bit positions are ignored.
        return localConstructor.newInstance(localId, localDisplayName, localServingDesc,
            localContentCategories, contentTags, isZeroPoints, name, portionId, portionName,
            quantity, versionId, weight, weightType, vegetableServings, glpServings,
            proteinGrams, mask0, /* DefaultConstructorMarker */ null)
      } else {
        throw missingProperty("id", "_id", reader)
      }
    }
  }

  /**
   * The capacity of 25 fits the 26-character result after one growth, and the text is used only
   * for display and debugging.
   */
  override fun toString(): String = buildString(25) {
    append("GeneratedJsonAdapter(").append("Hit").append(')')
  }
}
