/*
 * Holds a recipe's ingredient list together with its blended flag.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.recipes.model.Ingredient

data class IngredientsUiModel(val ingredients: List<Ingredient>, val isBlended: Boolean)
