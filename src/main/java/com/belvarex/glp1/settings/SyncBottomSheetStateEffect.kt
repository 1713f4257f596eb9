/*
 * Drives a sheet to match a mode holder: a null mode hides the sheet, and any other mode shows it.
 */
package com.belvarex.glp1.settings

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Named object for syncing bottom sheet visibility with state.
 */
internal class SyncBottomSheetStateEffect(
    private val sheetState: SheetState,
    private val bottomSheetMode: MutableState<Glp1SettingsScreen.BottomSheetMode?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The mode is read once per call, so later changes to it need another run to stay in sync.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (bottomSheetMode.value == null) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
}
