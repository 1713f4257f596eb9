/*
 * Builds a suspend action that matches the sheet's visibility to the mode held in a mutable state.
 */
package com.belvarex.glp1.settings

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

@Composable
internal fun getBottomSheetToggleAction(
    bottomSheetState: SheetState,
    bottomSheetMode: MutableState<HealthSettingsScreen.BottomSheetMode?>,
): suspend CoroutineScope.() -> Unit {
    return {
        // The mode is read each time the action runs, not when it is built.
        if (readBottomSheetMode(bottomSheetMode) == null) {
            bottomSheetState.hide()
        } else {
            bottomSheetState.show()
        }
    }
}
