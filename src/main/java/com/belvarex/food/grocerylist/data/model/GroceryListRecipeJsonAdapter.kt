/*
 * Converts GroceryListRecipe to and from JSON with Moshi. Four shared adapters (int, string,
 * ingredient list and nullable float) are looked up once and reused across all ten fields.
 * fromJson collects the values into nullable locals while it walks the keys in any order, then
 * checks the seven required ones when it builds the object. toJson writes all ten keys in
 * constructor order.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GroceryListRecipeJsonAdapter(moshi: Moshi) : JsonAdapter<GroceryListRecipe>() {
  /**
   * Indices 0 to 9 here match the branches in fromJson, so names and branches must be changed
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("points", "versionId", "title",
      "imageUrl", "time", "ingredients", "recipeType", "vegetableServings", "proteinGrams",
      "glpServings")

  /**
   * This adapter serves both points and time, and stringAdapter serves versionId, title, imageUrl
   * and recipeType; the name argument is only the first field that uses each one.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "points")
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "versionId")
  private val listOfIngredientPostRequestAdapter: JsonAdapter<List<IngredientPostRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IngredientPostRequest::class.java),
      emptySet(), "ingredients")
  /**
   * Float::class.javaObjectType asks for the boxed java.lang.Float, so a JSON null is returned as
   * null instead of failing as the primitive float adapter would.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "vegetableServings")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GroceryListRecipe").append(')')
  }

  override fun fromJson(reader: JsonReader): GroceryListRecipe {
    // Every local starts null, so after the loop a null means that key never appeared or was an
    // accepted null.
    var points: Int? = null
    var versionId: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var time: Int? = null
    var ingredients: List<IngredientPostRequest>? = null
    var recipeType: String? = null
    var vegetableServings: Float? = null
    var proteinGrams: Float? = null
    var glpServings: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        1 -> versionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionId",
            "versionId", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        3 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        // intAdapter fails on a non-integral number, so for example "time": 12.5 throws instead of
        // being truncated.
        4 -> time = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        5 -> ingredients = listOfIngredientPostRequestAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ingredients", "ingredients", reader)
        6 -> recipeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeType",
            "recipeType", reader)
        // The nutrition fields treat null and absence alike. Both {"proteinGrams": null} and a
        // body without that key leave proteinGrams null, and neither throws.
        7 -> vegetableServings = nullableFloatAdapter.fromJson(reader)
        8 -> proteinGrams = nullableFloatAdapter.fromJson(reader)
        9 -> glpServings = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in constructor order, so when several are missing the exception
    // names the first one, points before versionId and so on.
    return GroceryListRecipe(
        points = points ?: throw Util.missingProperty("points", "points", reader),
        versionId = versionId ?: throw Util.missingProperty("versionId", "versionId", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingredients",
        reader),
        recipeType = recipeType ?: throw Util.missingProperty("recipeType", "recipeType", reader),
        vegetableServings = vegetableServings,
        proteinGrams = proteinGrams,
        glpServings = glpServings
    )
  }

  /**
   * Null nutrition values are written as explicit nulls only if the writer has serializeNulls
   * enabled; otherwise JsonWriter drops both the name and the value.
   */
  override fun toJson(writer: JsonWriter, value_: GroceryListRecipe?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    intAdapter.toJson(writer, value_.points)
    writer.name("versionId")
    stringAdapter.toJson(writer, value_.versionId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("time")
    intAdapter.toJson(writer, value_.time)
    writer.name("ingredients")
    listOfIngredientPostRequestAdapter.toJson(writer, value_.ingredients)
    writer.name("recipeType")
    stringAdapter.toJson(writer, value_.recipeType)
    writer.name("vegetableServings")
    nullableFloatAdapter.toJson(writer, value_.vegetableServings)
    writer.name("proteinGrams")
    nullableFloatAdapter.toJson(writer, value_.proteinGrams)
    writer.name("glpServings")
    nullableFloatAdapter.toJson(writer, value_.glpServings)
    writer.endObject()
  }
}
