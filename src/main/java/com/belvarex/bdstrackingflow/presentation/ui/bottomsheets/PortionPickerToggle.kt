/*
 * Flips the portion picker's expanded flag on each call, so two calls restore the original value.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import androidx.compose.runtime.MutableState

private class PortionPickerToggle(
    private val portionPickerExpandedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        with(portionPickerExpandedState) { value = !value }
    }
}
