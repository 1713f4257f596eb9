/*
 * Hands a recipe unchanged to the repository's createRecipe and returns the recipe the repository
 * gives back.
 */
package com.belvarex.e2etrackingflow.domain.ingredients

import com.belvarex.e2etrackingflow.data.models.Recipe

class AddRecipeIngredientUseCase constructor(private val repository: IngredientManagementRepository) {

    suspend fun createRecipe(recipe: Recipe): Recipe = repository.createRecipe(recipe)
}
