/*
 * Header summary holding a recipe count and a thumbnail that may be absent.
 */
package com.belvarex.food.recipes.data.models

data class RecipesHeader(
    val count: Int,
    val recipeThumbnail: String?
)
