/*
 * Waits for a job, then re-adds the selected meal item as an ingredient with its food's default
 * portion, its size (0 when null) and its note (empty when null).
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import kotlinx.coroutines.Job

/**
 * This will handle adding the quick add for the [MealDetailsViewModel]
 */
internal suspend fun MealDetailsViewModel.awaitJoinThenAddQuick(job: Job) {
    // Joining first lets the state read below see what the job changed.
    job.join()
    withStateOf { currentState ->
        currentState.selectedMealItem?.let { foodItem ->
            val portion = foodItem.toIngredient()
            val portionData = portion.food!!.defaultPortion

            handleAddIngredient(
                ingredient = foodItem,
                serving = foodItem.size ?: 0f,
                portion = portionData,
                note = foodItem.note.orEmpty()
            )
        }
    }
}
