/*
 * Wraps the Recipe that an edit action targets.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.recipes.model.Recipe

data class Edit(val recipe: Recipe)
