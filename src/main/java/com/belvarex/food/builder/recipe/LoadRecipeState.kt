/*
 * Represents recipe loading as idle, loading, a loaded recipe, or an error carrying its throwable.
 */
package com.belvarex.food.builder.recipe

import com.belvarex.food.recipes.model.Recipe

sealed class LoadRecipeState {
    data class Success(val recipe: Recipe) : LoadRecipeState()
    data class Error(val throwable: Throwable) : LoadRecipeState()
    data object Loading : LoadRecipeState()
    data object Idle : LoadRecipeState()
}
