/*
 * Sheet-dismiss callback that only sets the shared flag to true, never false.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.MutableState

internal class DismissBottomSheet(private val isBottomSheetDismissed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isBottomSheetDismissed.value = true
    }
}
