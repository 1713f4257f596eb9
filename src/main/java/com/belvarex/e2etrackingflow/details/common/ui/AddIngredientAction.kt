/*
 * Turns the current serving amount, portion and preparation text into one no-argument callback;
 * each invoke reads the three states at that moment and passes them to onAddIngredient.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.runtime.MutableState
import com.belvarex.food.foods.model.Portion

class AddIngredientAction(
    private val onAddIngredient: (Float, Portion, String) -> Unit,
    private val selectedServing: MutableState<Pair<Float, Portion>>,
    private val preparationValue: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        onAddIngredient(
            selectedServing.value.first,
            selectedServing.value.second,
            preparationValue.value,
        )
    }
}
