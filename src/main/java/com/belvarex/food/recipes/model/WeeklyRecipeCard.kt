/*
 * Pairs a recipe id with the SearchFood entry shown for it.
 */
package com.belvarex.food.recipes.model

import com.belvarex.search.model.SearchFood

data class WeeklyRecipeCard(val recipeId: Int, val searchFood: SearchFood)
