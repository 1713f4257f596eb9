/*
 * Converts RecipePointsRequest to and from JSON through Moshi. fromJson reads known keys into
 * locals, rejects an explicit null for every field and clears one mask bit per key read. The plain
 * constructor is used only when all three keys appeared; otherwise the default-arguments
 * constructor fills in the missing ones. toJson always writes all three keys.
 */
package com.belvarex.food.points.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.recipes.model.Ingredient
import java.lang.reflect.Constructor

class RecipePointsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RecipePointsRequest>() {

    private val options = JsonReader.Options.of("servingSize", "isBlended", "ingredients")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "servingSize")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isBlended")

    /**
     * Built from a parameterized List<Ingredient> type so each element goes through Moshi's
     * adapter for Ingredient.
     */
    private val listOfIngredientAdapter =
        moshi.adapter<List<Ingredient>>(Types.newParameterizedType(List::class.java,
            Ingredient::class.java), emptySet(), "ingredients")

    @Volatile
    private var constructorRef: Constructor<RecipePointsRequest>? = null

    override fun fromJson(reader: JsonReader): RecipePointsRequest {
        var servingSize: Int? = 0
        var isBlended: Boolean? = false
        var ingredients: List<Ingredient>? = null
        // Bit 0 is servingSize, bit 1 isBlended and bit 2 ingredients; a cleared bit means that
        // key was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is read again, so its last value wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    servingSize = this.intAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("servingSize", "servingSize", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    isBlended = this.booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("isBlended", "isBlended", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    ingredients = this.listOfIngredientAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("ingredients", "ingredients", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0 to 2 cleared, so all three locals are non-null and the !! below
        // cannot throw. For {"servingSize":4} the mask ends as 0xfffffffe, so isBlended falls back
        // to false and ingredients to an empty list.
        if (mask0 == 0xfffffff8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return RecipePointsRequest(
                servingSize = servingSize!!,
                isBlended = isBlended!!,
                ingredients = ingredients!!
            )
        } else {
            val localConstructor = this.constructorRef ?:
            RecipePointsRequest::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
            // ingredients may still be null here; its set bit makes the constructor ignore it and
            // use the default.
            return localConstructor.newInstance(servingSize, isBlended,
                ingredients, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecipePointsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("servingSize")
        this.intAdapter.toJson(writer, value_.servingSize)
        writer.name("isBlended")
        this.booleanAdapter.toJson(writer, value_.isBlended)
        writer.name("ingredients")
        this.listOfIngredientAdapter.toJson(writer, value_.ingredients)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of the text: 21 for the prefix, 19 for the class name and 1 for
        // the parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("RecipePointsRequest").append(')')
        }
    }
}
