/*
 * Writes each preparation string it receives into the shared state, replacing the previous value.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.runtime.MutableState

private class IngredientPreparationSelected(private val preparationValue: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(preparationSelected: String) {
        preparationValue.value = preparationSelected
    }
}
