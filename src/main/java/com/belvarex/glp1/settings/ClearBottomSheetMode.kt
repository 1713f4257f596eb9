package com.belvarex.glp1.settings

import androidx.compose.runtime.MutableState

/**
 * Returns a plain callback that clears the current bottom sheet mode.
 */
internal fun getClearBottomSheetMode(
    bottomSheetMode: MutableState<HealthSettingsScreen.BottomSheetMode?>,
): () -> Unit {
    return { setBottomSheetMode(bottomSheetMode, null) }
}

/** The sheet mode held in the state; null when no sheet is shown. */
internal fun readBottomSheetMode(
    bottomSheetModeState: MutableState<HealthSettingsScreen.BottomSheetMode?>,
): HealthSettingsScreen.BottomSheetMode? = bottomSheetModeState.value

/** Sets the sheet mode; null hides the sheet. */
internal fun setBottomSheetMode(
    bottomSheetModeState: MutableState<HealthSettingsScreen.BottomSheetMode?>,
    mode: HealthSettingsScreen.BottomSheetMode?,
) {
    bottomSheetModeState.value = mode
}
