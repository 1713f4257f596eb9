/*
 * Converts GroceryList to and from JSON with Moshi. Both list adapters are looked up once from the
 * Moshi instance at construction and reused on every call. Reading accepts the keys in any order
 * and builds the object only after the JSON object closes. Writing always emits ingredients first,
 * then recipes.
 */
package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GroceryListJsonAdapter(moshi: Moshi) : JsonAdapter<GroceryList>() {
  /**
   * The position of each name here is the branch number in the when of fromJson, so reordering
   * these names without the branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ingredients", "recipes")

  private val listOfIngredientAdapter: JsonAdapter<List<Ingredient>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Ingredient::class.java), emptySet(), "ingredients")

  private val listOfGroceryRecipeAdapter: JsonAdapter<List<GroceryRecipe>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GroceryRecipe::class.java), emptySet(), "recipes")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("GroceryList").append(')')
  }

  override fun fromJson(reader: JsonReader): GroceryList {
    var ingredients: List<Ingredient>? = null
    var recipes: List<GroceryRecipe>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not in options, so extra keys are skipped together with
      // their values. A repeated key overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> ingredients = listOfIngredientAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ingredients", "ingredients", reader)
        1 -> recipes = listOfGroceryRecipeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("recipes", "recipes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its variable null and raises missingProperty here. An
    // explicit JSON null fails earlier, inside the loop, with unexpectedNull.
    return GroceryList(
        ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingredients",
        reader),
        recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader)
    )
  }

  /**
   * Writing null throws, so a nullable property of this type needs the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: GroceryList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ingredients")
    listOfIngredientAdapter.toJson(writer, value_.ingredients)
    writer.name("recipes")
    listOfGroceryRecipeAdapter.toJson(writer, value_.recipes)
    writer.endObject()
  }
}
