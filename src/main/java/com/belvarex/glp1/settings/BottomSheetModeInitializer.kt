/*
 * Creates the Compose state for the bottom sheet mode, starting with no mode (null).
 */
package com.belvarex.glp1.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class BottomSheetModeInitializer {
    operator fun invoke(): MutableState<HealthSettingsScreen.BottomSheetMode?> {
        return mutableStateOf(null)
    }
}
