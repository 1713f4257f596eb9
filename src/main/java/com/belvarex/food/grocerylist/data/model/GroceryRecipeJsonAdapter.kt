/*
 * Converts GroceryRecipe to and from JSON objects with Moshi, reading and writing the nine fields
 * by name. Reading collects each field into a local variable, skips unknown names, and throws when
 * a required field is null or absent. A bitmask records which of the two defaulted Float fields
 * appeared. That mask decides between calling the constructor directly and calling the defaults
 * constructor, which is found by reflection and cached in constructorRef. Writing emits the names
 * in the same fixed order as the options list.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroceryRecipeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroceryRecipe>() {
  /**
   * selectName returns the index of the matched name in this list, so the order here must match
   * the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recipeId", "title", "imageUrl",
      "description", "points", "time", "recipeType", "glpServings", "proteinGrams")

  /**
   * Shared by recipeId, title, imageUrl and recipeType; each read through it treats a JSON null as
   * an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "recipeId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "points")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "time")

  /**
   * Uses the boxed Float type so a JSON null can be read and written for glpServings and
   * proteinGrams.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "glpServings")

  /**
   * Cached after the first lookup and volatile so the write is visible to other threads, though
   * concurrent first calls may each repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GroceryRecipe>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GroceryRecipe").append(')') }

  override fun fromJson(reader: JsonReader): GroceryRecipe {
    var recipeId: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var description: String? = null
    var points: Int? = null
    var time: Double? = null
    var recipeType: String? = null
    var glpServings: Float? = 0f
    var proteinGrams: Float? = 0f
    // All bits start set; bit 7 is cleared when glpServings is read and bit 8 when proteinGrams is
    // read, matching their parameter positions.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, or the next hasNext and selectName would meet it
          // instead of a name.
          reader.skipValue()
        }
        0 -> recipeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId",
            "recipeId", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        // Description may be null or absent; either way it stays null.
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        5 -> time = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        6 -> recipeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeType",
            "recipeType", reader)
        7 -> {
          glpServings = nullableFloatAdapter.fromJson(reader)
          // Example: -1 with 0x80 cleared gives 0xffffff7f; if proteinGrams is then read, clearing
          // 0x100 gives 0xfffffe7f.
          mask = mask and (0xffffffff.toInt() xor 0x80)
        }
        8 -> {
          proteinGrams = nullableFloatAdapter.fromJson(reader)
          mask = mask and (0xffffffff.toInt() xor 0x100)
        }
      }
    }
    reader.endObject()
    // True only when both glpServings and proteinGrams appeared in the JSON, even as null.
    if (mask == 0xfffffe7f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GroceryRecipe(
          recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipeId", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
          description = description,
          points = points ?: throw Util.missingProperty("points", "points", reader),
          time = time ?: throw Util.missingProperty("time", "time", reader),
          recipeType = recipeType ?: throw Util.missingProperty("recipeType", "recipeType", reader),
          glpServings = glpServings,
          proteinGrams = proteinGrams
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GroceryRecipe> = this.constructorRef ?:
          GroceryRecipe::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, String::class.java,
              Float::class.javaObjectType, Float::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the constructor which defaulted parameters to fill with their
      // declared defaults, so 0xffffff7f defaults only proteinGrams; the final null fills the
      // marker parameter.
      return localConstructor.newInstance(
          recipeId ?: throw Util.missingProperty("recipeId", "recipeId", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
          description,
          points ?: throw Util.missingProperty("points", "points", reader),
          time ?: throw Util.missingProperty("time", "time", reader),
          recipeType ?: throw Util.missingProperty("recipeType", "recipeType", reader),
          glpServings,
          proteinGrams,
          mask,
          null
      )
    }
  }

  /**
   * Writes the same nine names read by fromJson, in that order, and rejects a null recipe instead
   * of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GroceryRecipe?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recipeId")
    stringAdapter.toJson(writer, value_.recipeId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("time")
    doubleAdapter.toJson(writer, value_.time)
    writer.name("recipeType")
    stringAdapter.toJson(writer, value_.recipeType)
    writer.name("glpServings")
    nullableFloatAdapter.toJson(writer, value_.glpServings)
    writer.name("proteinGrams")
    nullableFloatAdapter.toJson(writer, value_.proteinGrams)
    writer.endObject()
  }
}
