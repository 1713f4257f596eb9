/*
 * Reads whether the invalid ingredient dialog is showing from State.
 */
package com.belvarex.e2etrackingflow.details.meal.presentation

internal object InvalidIngredientDialogSelector {
    fun get(state: State) = state.isInvalidIngredientDialogShowing
}
