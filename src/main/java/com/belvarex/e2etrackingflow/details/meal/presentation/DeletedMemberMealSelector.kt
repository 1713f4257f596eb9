/*
 * Reads the deletedMemberMeal field from the given screen State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object DeletedMemberMealSelector {
    fun get(state: State) = state.deletedMemberMeal
}
