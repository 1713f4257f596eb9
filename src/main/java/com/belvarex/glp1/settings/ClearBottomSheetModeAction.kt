package com.belvarex.glp1.settings

import androidx.compose.runtime.MutableState

/**
 * Named object to clear the current bottomSheetMode
 * state when it is invoked.
 */
internal class ClearBottomSheetModeAction(
    private val bottomSheetMode: MutableState<Glp1SettingsScreen.BottomSheetMode?>
) : () -> Unit {
    /**
     * Null means no sheet is selected, which hides the sheet through the sync effect.
     */
    override fun invoke() {
        bottomSheetMode.value = null
    }
}
