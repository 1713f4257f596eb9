/*
 * Converts ContentTags to and from a JSON object whose only recognized key is "food_other". The
 * value under that key is handed to the FoodOther adapter obtained from Moshi, and any other key
 * is skipped. While reading, a bit mask records whether the key appeared. If it was absent, the
 * object is built through a reflective constructor that applies the class default, and that
 * constructor is looked up once and then cached.
 */
package com.belvarex.food.zeropointfoods.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentTagsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentTags>() {
  private val options: JsonReader.Options = JsonReader.Options.of("food_other")

  private val nullableFoodOtherAdapter: JsonAdapter<FoodOther?> =
      moshi.adapter<FoodOther?>(FoodOther::class.java, emptySet(), "foodOther")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; if two threads race,
   * the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<ContentTags>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContentTags").append(')') }

  override fun fromJson(reader: JsonReader): ContentTags {
    reader.beginObject()
    var foodOther: FoodOther? = null
    // Bit 0 set means foodOther was not read. Clearing it on a read turns -1 into -2, which equals
    // 0xfffffffe as an Int.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted and still counts as present, so foodOther stays null
          // instead of taking the default.
          foodOther = nullableFoodOtherAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      ContentTags(
          foodOther = foodOther
      )
    } else {
      // Fall back to the synthetic defaults constructor, cached after the first lookup.
      val localConstructorRef = constructorRef
      val constructorToUse = localConstructorRef
          ?: ContentTags::class.java.getDeclaredConstructor(FoodOther::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      constructorToUse.newInstance(
          foodOther,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContentTags?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("food_other")
    nullableFoodOtherAdapter.toJson(writer, value_.foodOther)
    writer.endObject()
  }
}
