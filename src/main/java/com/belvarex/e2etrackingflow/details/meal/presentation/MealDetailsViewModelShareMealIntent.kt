/*
 * Reducer that stores the given Android Intent as sharedMealIntent and leaves the other fields
 * unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

import android.content.Intent

internal class MealDetailsViewModelShareMealIntent(
    private val intent: Intent
) : (State) -> State {
    override fun invoke(currentState: State) = currentState.copy(
        sharedMealIntent = intent
    )
}
