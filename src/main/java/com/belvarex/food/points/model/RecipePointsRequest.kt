/*
 * Holds a serving size, a blended flag and an ingredient list under matching JSON names, each with
 * a default when absent.
 */
package com.belvarex.food.points.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.food.recipes.model.Ingredient

@JsonClass(generateAdapter = true)
data class RecipePointsRequest(
    @Json(name = "servingSize")
    val servingSize: Int = 0,

    @Json(name = "isBlended")
    val isBlended: Boolean = false,

    @Json(name = "ingredients")
    val ingredients: List<Ingredient> = arrayListOf()
)
