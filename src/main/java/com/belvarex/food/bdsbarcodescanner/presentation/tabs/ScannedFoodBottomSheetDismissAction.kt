/*
 * Dismiss handler for the scanned-food bottom sheet: it clears the shared
 * showScannedFoodBottomSheet flag, then switches to manual search through the callback.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import androidx.compose.runtime.MutableState

internal data class ScannedFoodBottomSheetDismissAction(
    private val onSelectManualSearch: () -> Unit,
    private val showScannedFoodBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Writing this MutableState makes Compose recompose whatever reads the flag, hiding the
        // sheet.
        showScannedFoodBottomSheet.value = false
        onSelectManualSearch()
    }
}
