/*
 * Close-button callback that sets the shared dismissed flag to true and never clears it.
 */
package com.belvarex.plateiq.ui.compose

import androidx.compose.runtime.MutableState

internal class DismissBottomSheetOnClose(private val isBottomSheetDismissed: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isBottomSheetDismissed.value = true
    }
}
