/*
 * Folds the outcome of saving an edited recipe into state. A failure is logged with recipeId and
 * leaves the state as it was, so the edits stay in place. A success refreshes
 * originalRecipeContent through the view model's use case, leaves edit mode and marks the recipe
 * as saved.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import android.util.Log
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.belvarex.e2etrackingflow.data.models.Recipe
import timber.log.Timber

internal class SaveEditedRecipeResultReducer(
    private val model: RecipeDetailsViewModel,
    private val recipeId: String,
) : (State, Async<Recipe>) -> State {
    override operator fun invoke(
        setState: State,
        resultState: Async<Recipe>,
    ): State =
        when (resultState) {
            is Fail -> {
                val tree = Timber.tagged("RecipeDetailsViewModel")
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, resultState.error, "Failed to save or update recipe $recipeId")
                }
                setState
            }
            is Success -> {
                // Because SaveEditedRecipeBlock copies originalRecipeContent, a later save starts
                // from this updated content instead of the content from before the edit.
                val updatedRecipeContent = model.useCase.updateRecipeItemDetailsContent(resultState.invoke())
                setState.copy(
                    isInEditMode = false,
                    originalRecipeContent = updatedRecipeContent,
                    isEditedRecipeSaved = true,
                )
            }
            else -> setState
        }
}
