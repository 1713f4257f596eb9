/*
 * Suspending contract to create or update a member recipe, each call returning a Recipe.
 */
package com.belvarex.e2etrackingflow.details.recipe.domain

import com.belvarex.e2etrackingflow.data.models.Recipe

interface CreateRecipeUseCase {
    suspend fun createMemberRecipe(recipe: Recipe): Recipe
    suspend fun updateMemberRecipe(recipe: Recipe): Recipe
}
