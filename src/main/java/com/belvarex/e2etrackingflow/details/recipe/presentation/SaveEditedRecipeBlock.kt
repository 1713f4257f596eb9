/*
 * Builds the recipe to persist from the edited screen data and sends it to the create-recipe use
 * case. Fields shown in the editor come from dataLoad, everything else is kept from the state's
 * originalRecipeContent, and recipeId overrides the id. createNew chooses between creating a new
 * member recipe and updating an existing one.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.belvarex.e2etrackingflow.data.models.Recipe

internal class SaveEditedRecipeBlock(
    private val currentState: State,
    private val dataLoad: DataLoad,
    private val recipeId: String,
    private val createNew: Boolean,
    private val model: RecipeDetailsViewModel,
) {
    suspend operator fun invoke(): Recipe {
        val originalRecipe = currentState.originalRecipeContent
        val recipe =
            originalRecipe.copy(
                displayName = dataLoad.detailsHeaderUiModel.title,
                _servingSize = dataLoad.detailsUiModel.servesSize,
                note = dataLoad.noteUiModel.note,
                instructions = dataLoad.instructionsUiModel.instructions,
                description = dataLoad.descriptionUiModel.description,
                ingredients = dataLoad.ingredientsUiModel.ingredients,
                _preparationTime = dataLoad.detailsUiModel.preparationTime,
                _cookTime = dataLoad.detailsUiModel.cookTime,
                id = recipeId,
            )
        // The caller gets the Recipe the use case returns, not the local copy built above.
        return if (createNew) {
            model.createRecipeUseCase.createMemberRecipe(recipe)
        } else {
            model.createRecipeUseCase.updateMemberRecipe(recipe)
        }
    }
}
