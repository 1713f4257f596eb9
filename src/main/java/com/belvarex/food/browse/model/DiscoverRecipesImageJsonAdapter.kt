/*
 * Reads and writes DiscoverRecipesImage as JSON with Moshi, mapping five image keys to RecipeImage
 * values and skipping unknown keys. While reading, `mask0` records which keys were present. When
 * all five were present, the plain constructor is used; otherwise a reflectively found constructor
 * applies the defaults for the absent ones. Writing always emits the five keys in constructor
 * order.
 */
package com.belvarex.food.browse.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.foods.model.RecipeImage
import java.lang.reflect.Constructor

class DiscoverRecipesImageJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverRecipesImage>() {
  /**
   * The index of each name is the branch number in `fromJson`'s `when`, so this order must match
   * it.
   */
  private val options = 
      JsonReader.Options.of("ORIGINAL", "SQUARE600", "LARGE", "MEDIUM", "SMALL")
  /**
   * A single RecipeImage adapter serves all five slots; "ORIGINAL" is only the field label for
   * Moshi's messages.
   */
  private val nullableRecipeImageAdapter = moshi.adapter<RecipeImage?>(RecipeImage::class.java,
      emptySet(), "ORIGINAL")

  @Volatile
  private var constructorRef: Constructor<DiscoverRecipesImage>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DiscoverRecipesImage").append(')') 
  }

  override fun fromJson(reader: JsonReader): DiscoverRecipesImage {
    var ORIGINAL: RecipeImage? = null
    var SQUARE600: RecipeImage? = null
    var LARGE: RecipeImage? = null
    var MEDIUM: RecipeImage? = null
    var SMALL: RecipeImage? = null
    // Each recognised key clears its bit from 0x1 to 0x10, including keys whose value is JSON
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ORIGINAL = nullableRecipeImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          SQUARE600 = nullableRecipeImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          LARGE = nullableRecipeImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          MEDIUM = nullableRecipeImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          SMALL = nullableRecipeImageAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with its low five bits cleared, meaning every key appeared. JSON with only "LARGE"
    // leaves -5 and goes to the reflective constructor.
    if (mask0 == -32) {
      return DiscoverRecipesImage(
        ORIGINAL = ORIGINAL,
        SQUARE600 = SQUARE600,
        LARGE = LARGE,
        MEDIUM = MEDIUM,
        SMALL = SMALL
      )
    } else {
      // The constructor found here is cached in `constructorRef` for later calls. The bits still
      // set in `mask0` select which parameters fall back to their defaults.
      @Suppress("UNCHECKED_CAST")
      val localConstructor =
          constructorRef ?: DiscoverRecipesImage::class.java.getDeclaredConstructor(
          RecipeImage::class.java, RecipeImage::class.java, RecipeImage::class.java,
          RecipeImage::class.java, RecipeImage::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          ORIGINAL,
          SQUARE600,
          LARGE,
          MEDIUM,
          SMALL,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DiscoverRecipesImage?) {
    // A null root value is rejected here; callers must wrap the adapter with `nullSafe()` to write
    // nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ORIGINAL")
    nullableRecipeImageAdapter.toJson(writer, value_.ORIGINAL)
    writer.name("SQUARE600")
    nullableRecipeImageAdapter.toJson(writer, value_.SQUARE600)
    writer.name("LARGE")
    nullableRecipeImageAdapter.toJson(writer, value_.LARGE)
    writer.name("MEDIUM")
    nullableRecipeImageAdapter.toJson(writer, value_.MEDIUM)
    writer.name("SMALL")
    nullableRecipeImageAdapter.toJson(writer, value_.SMALL)
    writer.endObject()
  }
}
