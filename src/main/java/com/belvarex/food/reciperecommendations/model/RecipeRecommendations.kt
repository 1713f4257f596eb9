/*
 * Holds a list of recommended recipes and a featured section, both defaulting to null when absent.
 */
package com.belvarex.food.reciperecommendations.model

import com.squareup.moshi.JsonClass
import com.belvarex.food.recipes.model.Recipe

@JsonClass(generateAdapter = true)
data class RecipeRecommendations(
    val recommendedRecipes: List<Recipe>? = null,
    val featuredRecipes: Featured? = null
)
