/*
 * Returns a callback that takes an edited nutrition value and clears the missing-fields flag
 * before storing the value.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import kotlin.jvm.internal.Ref

internal fun NutritionValueChangeHandler(
    missingNutritionFields: Ref.BooleanRef,
    nutritionValueState: MutableState<NutritionValue>
): (NutritionValue) -> Unit {
    return handler@ {
        // BooleanRef is a plain box, so this write alone triggers no recomposition; the state
        // write that follows does.
        missingNutritionFields.element = false
        nutritionValueState.value = it
    }
}
