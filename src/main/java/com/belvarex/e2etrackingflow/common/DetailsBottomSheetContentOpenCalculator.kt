/*
 * Closes the food calculator in three steps: it runs the caller's close callback first, then calls
 * hideSheet on the food content, and last sets the calculator-screen flag to false.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent

private class DetailsBottomSheetContentOpenCalculator(
    private val onCreateFoodCalculatorClosed: () -> Unit,
    private val foodContent: FoodContent,
    private val openCalculatorScreen: MutableState<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        onCreateFoodCalculatorClosed()
        foodContent.hideSheet()
        openCalculatorScreen.value = false
    }
}
