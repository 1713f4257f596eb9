package com.belvarex.food.grocerylist.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.food.common.FoodSourceType

/**
 * Lightweight recipe model for grocery list context.
 */
@JsonClass(generateAdapter = true)
data class GroceryRecipe(
    val recipeId: String,
    val title: String,
    val imageUrl: String,
    val description: String?,
    val points: Int,
    val time: Double,
    val recipeType: String, // FoodSourceType as string for JSON serialization
    val glpServings: Float? = 0f,
    val proteinGrams: Float? = 0f
) {
    /**
     * Convert string recipeType to FoodSourceType enum when needed
     */
    val recipeSourceType: FoodSourceType?
        get() = FoodSourceType.entries.find { it.name == recipeType }
}
