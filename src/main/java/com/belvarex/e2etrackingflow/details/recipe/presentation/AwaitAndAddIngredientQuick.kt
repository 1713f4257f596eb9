/*
 * Waits for a job and then re-adds the selected ingredient through handleAddIngredient, using its
 * stored size, default portion and note. It does nothing when no ingredient is selected.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import kotlinx.coroutines.Job

internal suspend fun awaitAndAddIngredientQuick(
    job: Job,
    viewModel: RecipeDetailsViewModel
) {
    job.join()
    // Serving falls back to 0 when size is null, and toIngredient().food must be non-null.
    viewModel.withState { curState ->
        curState.selectedIngredient?.let { selectedIngredient ->
            viewModel.handleAddIngredient(
                ingredient = selectedIngredient,
                serving = selectedIngredient.size?.toFloat() ?: 0f,
                portion = selectedIngredient.toIngredient().food!!
                    .getDefaultPortion(),
                note = selectedIngredient.note
            )
        }
    }
}
