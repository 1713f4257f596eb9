/*
 * Closes the calculator by clearing the open flag in the referenced state, then passing true for
 * the shared bottom-sheet state to setBottomSheetDismissed.
 */
package com.belvarex.bdstrackingflow.presentation.ui.screens.foodsearchscreen

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class CloseCalculatorAction(
    private val shouldOpenCalculatorInternal: Ref.ObjectRef<MutableState<Boolean>>,
    private val isBottomSheetDismissedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldOpenCalculatorInternal.element.value = false
        setBottomSheetDismissed(isBottomSheetDismissedState, true)
    }
}
