/*
 * Reads the sharedMealIntent field from the given screen State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object SharedMealIntentSelector {
    fun get(state: State) = state.sharedMealIntent
}
