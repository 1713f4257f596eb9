package com.belvarex.glp1.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial bottom sheet mode state: no sheet selected.
private object BottomSheetModeStateFactory:
    () -> MutableState<DiabetesSettingsScreen.BottomSheetMode?> {
    /**
     * Each call returns a fresh state starting at null, meaning no bottom sheet mode is selected.
     */
    override fun invoke(): MutableState<DiabetesSettingsScreen.BottomSheetMode?> =
        mutableStateOf(null)
}
