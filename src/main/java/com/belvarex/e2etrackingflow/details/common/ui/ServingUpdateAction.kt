/*
 * Turns the current serving amount, portion and preparation text into one no-argument callback;
 * each invoke reads the three states at that moment and passes them to onFoodServingUpdated.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.runtime.MutableState
import com.belvarex.food.foods.model.Portion

class ServingUpdateAction(
    private val onFoodServingUpdated: (Float, Portion, String) -> Unit,
    private val selectedServing: MutableState<Pair<Float, Portion>>,
    private val preparationValue: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        onFoodServingUpdated(
            selectedServing.value.first,
            selectedServing.value.second,
            preparationValue.value,
        )
    }
}
