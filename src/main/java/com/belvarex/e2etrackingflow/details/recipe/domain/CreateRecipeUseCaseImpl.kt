/*
 * Creates or updates a member recipe by turning it into a builder request and sending that through
 * RecipeService. The Recipe the service returns is passed back to the caller.
 */
package com.belvarex.e2etrackingflow.details.recipe.domain

import com.belvarex.e2etrackingflow.data.RecipeService
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.data.models.requests.BuilderRequestFactory

class CreateRecipeUseCaseImpl(
    private val recipeService: RecipeService
) : CreateRecipeUseCase {

    override suspend fun createMemberRecipe(recipe: Recipe) = recipeService.createMemberRecipe(createRecipeBuilderRequest(recipe))

    /**
     * If recipe.id is null, the update is sent with an empty id string.
     */
    override suspend fun updateMemberRecipe(recipe: Recipe): Recipe = recipeService.updateMemberRecipe(recipe.id ?: "", createRecipeBuilderRequest(recipe))

    /**
     * A new factory is made on every call, and the ingredients are taken from the recipe itself.
     */
    private fun createRecipeBuilderRequest(recipe: Recipe) = BuilderRequestFactory().createRecipeBuilderRequest(
        recipe,
        recipe.ingredients)
}
