/*
 * Converts BuilderItems to and from JSON. fromJson requires itemSequence, itemId, itemVersionId
 * and quantity, and fails on an explicit null or a missing key. It tracks name, portionId and note
 * in a bitmask so that absent ones take their declared null defaults. sourceType, read from the
 * key itemType, is nullable without a default and stays null when absent. toJson writes all eight
 * keys, using itemType for sourceType.
 */
package com.belvarex.food.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import java.lang.reflect.Constructor

public class BuilderItemsJsonAdapter(moshi: Moshi) : JsonAdapter<BuilderItems>() {
  /**
   * Option indexes follow this order and are what the when branches in fromJson match on; the JSON
   * name itemType sits at index 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemSequence", "itemId",
      "itemVersionId", "name", "portionId", "note", "quantity", "itemType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "itemSequence")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "quantity")

  private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
      moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")

  @Volatile
  private var constructorRef: Constructor<BuilderItems>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BuilderItems").append(')')
  }

  override fun fromJson(reader: JsonReader): BuilderItems {
    var itemSequence: Int? = null
    var itemId: String? = null
    var itemVersionId: String? = null
    var name: String? = null
    var portionId: String? = null
    var note: String? = null
    var quantity: Float? = null
    var sourceType: FoodSourceType? = null
    // Bits 3, 4 and 5 stand for name, portionId and note, matching their constructor positions.
    // Required parameters never touch the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property throws here. A missing key, by contrast, is
          // reported only after the object ends.
          itemSequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemSequence",
              "itemSequence", reader)
        }
        1 -> {
          itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId",
              reader)
        }
        2 -> {
          itemVersionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemVersionId",
              "itemVersionId", reader)
        }
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          portionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          note = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          quantity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
              "quantity", reader)
        }
        7 -> {
          // There is no mask bit here because sourceType has no default, so an absent value passes
          // null to either constructor.
          sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is all ones with bits 3, 4 and 5 cleared, meaning all three defaulted strings
    // appeared. Example: if only name is present, the mask stays 0xfffffff7, so the reflective
    // path runs and portionId and note default to null.
    if (mask0 == 0xffffffc7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BuilderItems(
          itemSequence ?: throw Util.missingProperty("itemSequence", "itemSequence", reader),
          itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
          itemVersionId ?: throw Util.missingProperty("itemVersionId", "itemVersionId", reader),
          name,
          portionId,
          note,
          quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
          sourceType)
    }
    // The default-arguments constructor takes the eight parameters plus the int mask and a marker
    // parameter, which is passed as null. It is looked up on first need and then cached.
    val localConstructor: Constructor<BuilderItems>? = constructorRef
    val constructor: Constructor<BuilderItems> = localConstructor ?:
        BuilderItems::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Float::class.javaPrimitiveType, FoodSourceType::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }

    // The required values are checked again here because this path is reached without going
    // through the direct-call branch above.
    return constructor.newInstance(
        itemSequence ?: throw Util.missingProperty("itemSequence", "itemSequence", reader),
        itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
        itemVersionId ?: throw Util.missingProperty("itemVersionId", "itemVersionId", reader),
        name,
        portionId,
        note,
        quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
        sourceType,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: BuilderItems?) {
    // The adapter rejects null itself; callers that need to write null have to use the nullSafe
    // wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemSequence")
    intAdapter.toJson(writer, value_.itemSequence)
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("itemVersionId")
    stringAdapter.toJson(writer, value_.itemVersionId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("portionId")
    nullableStringAdapter.toJson(writer, value_.portionId)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("quantity")
    floatAdapter.toJson(writer, value_.quantity)
    writer.name("itemType")
    nullableFoodSourceTypeAdapter.toJson(writer, value_.sourceType)
    writer.endObject()
  }
}
