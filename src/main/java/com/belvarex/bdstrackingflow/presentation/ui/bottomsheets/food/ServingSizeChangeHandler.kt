/*
 * Each serving edit has two effects, in order: the serving text state is updated first, then the
 * view-model action is sent. The String argument is never read.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import android.content.Context
import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.calculator.Action
import com.belvarex.e2etrackingflow.calculator.presentation.CalculatorViewModel
import com.belvarex.food.foods.model.Portion

// Shows the portion's serving description and reports the new size to the view model.
internal fun ServingSizeChangeHandler(
    context: Context,
    viewModel: CalculatorViewModel,
    servingTextState: MutableState<String>
): (Float, Portion?, String) -> Unit {
    // A null portion gives empty text and an empty name; for example, count 2 with no portion
    // stores "" and dispatches ServingSizeChanged(2.0, "").
    return handler@ { count, portion, _ ->
        servingTextState.value = portion?.displayServingDesc(context, count) ?: ""
        viewModel.dispatch(Action.ServingSizeChanged(count, portion?.displayName(context) ?: ""))
    }
}
