/*
 * Models the recipe create-or-update lifecycle as a closed set of states: idle, loading, success
 * with a Recipe, or a Throwable error.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.food.recipes.model.Recipe

internal sealed class CreateOrUpdateRecipeState {
    object Idle : CreateOrUpdateRecipeState()
    object Loading : CreateOrUpdateRecipeState()
    data class Success(val recipe: Recipe) : CreateOrUpdateRecipeState()
    data class Error(val error: Throwable) : CreateOrUpdateRecipeState()
}
