package com.belvarex.glp1.settings

import androidx.compose.runtime.MutableState

/**
 * Returns a plain callback that clears the current bottom sheet mode.
 */
fun getClearBottomSheetMode(
    bottomSheetMode: MutableState<HealthSettingsScreen.BottomSheetMode?>,
): () -> Unit {
    return { setBottomSheetMode(bottomSheetMode, null) }
}
