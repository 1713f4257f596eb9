/*
 * Returns a click callback that packs the food form's title, serving count, portion unit and
 * nutrition values into a CreateFood action for the view model.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.belvarex.e2etrackingflow.calculator.Action
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.presentation.CalculatorViewModel

@Composable
internal fun CreateFoodClickHandler(
    foodTitleState: MutableState<String>,
    servingCountState: MutableFloatState,
    portionUnitState: MutableState<String>,
    nutritionValueState: MutableState<NutritionValue>,
    viewModel: CalculatorViewModel
): () -> Unit {
    // There are no remember keys, so the states and view model captured on first composition are
    // kept; callers must keep passing the same instances.
    return remember {
        handler@ {
            // The states are read when the click happens, not when the lambda was built, so the
            // latest edits are sent.
            viewModel.dispatch(
                Action.CreateFood(
                    foodTitleState.value,
                    servingCountState.floatValue,
                    portionUnitState.value,
                    nutritionValueState.value
                )
            )
        }
    }
}
