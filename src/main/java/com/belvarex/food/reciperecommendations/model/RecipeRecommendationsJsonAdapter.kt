/*
 * Converts RecipeRecommendations to and from a JSON object with the keys "recommendedRecipes" and
 * "featuredRecipes". fromJson reads each key through a nullable adapter and clears that key's bit
 * in a mask. With both keys present it calls the primary constructor; otherwise it calls a
 * reflectively found defaults constructor, cached in constructorRef, passing that mask. toJson
 * writes both keys in a fixed order.
 */
package com.belvarex.food.reciperecommendations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.recipes.model.Recipe
import java.lang.reflect.Constructor

internal class RecipeRecommendationsJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeRecommendations>() {
    /**
     * Indices 0 and 1 match the when branches and mask bits 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recommendedRecipes",
        "featuredRecipes")

    /**
     * The parameterized List type keeps Recipe as the element type, so each list item is decoded
     * by Moshi's Recipe adapter.
     */
    private val nullableListOfRecipeAdapter: JsonAdapter<List<Recipe>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, Recipe::class.java), emptySet(),
    "recommendedRecipes")

    private val nullableFeaturedAdapter: JsonAdapter<Featured?> = moshi.adapter(Featured::class.java,
    emptySet(), "featuredRecipes")

    /**
     * Cached after the first lookup so that later partial payloads skip reflection.
     */
    @Volatile
    private var constructorRef: Constructor<RecipeRecommendations>? = null
    /**
     * Capacity 43 is 21 prefix characters, 21 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(43).append("GeneratedJsonAdapter(")
                .append("RecipeRecommendations").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): RecipeRecommendations {
        reader.beginObject()
        var recommendedRecipes: List<Recipe>? = null
        var featuredRecipes: Featured? = null
        // A present key clears its bit even when its value is JSON null, giving null rather than
        // the default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    recommendedRecipes = nullableListOfRecipeAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    featuredRecipes = nullableFeaturedAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Every property was read, so the primary constructor can be used directly
        return if (mask == -4) {
            // -4 is -1 with bits 0 and 1 cleared, so both keys were read.
            RecipeRecommendations(recommendedRecipes, featuredRecipes)
        } else {
            // Missing properties fall back to their defaults via the synthetic defaults constructor
            var constructorRef =
            this.constructorRef
            if (constructorRef == null) {
                // The parameters are the two properties, then the primitive int mask and Moshi's
                // marker class.
                constructorRef = RecipeRecommendations::class.java.getDeclaredConstructor(List::class.java,
                        Featured::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // For example, JSON with only "recommendedRecipes" leaves mask -2; bit 1 stays set, so
            // featuredRecipes takes its default, and the trailing null fills the marker parameter.
            constructorRef!!.newInstance(recommendedRecipes, featuredRecipes, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecipeRecommendations?) {
        // Null is rejected; callers needing null must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recommendedRecipes")
        nullableListOfRecipeAdapter.toJson(writer, value_.recommendedRecipes)
        writer.name("featuredRecipes")
        nullableFeaturedAdapter.toJson(writer, value_.featuredRecipes)
        writer.endObject()
    }
}
