/*
 * Flips the shared portionPickerExpanded flag on each invocation, so it can serve as a click
 * callback.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import androidx.compose.runtime.MutableState

private class PortionPickerToggle(
    private val portionPickerExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        portionPickerExpanded.value = !portionPickerExpanded.value
    }
}
