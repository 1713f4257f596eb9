/*
 * Reports a create-new-food click, then sets the flag that opens the calculator screen; the
 * callback always runs first.
 */
package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState

internal class OpenCalculatorAndCreate(
    private val onCreateNewFoodClicked: () -> Unit,
    private val openCalculatorScreen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onCreateNewFoodClicked()
        openCalculatorScreen.value = true
    }
}
