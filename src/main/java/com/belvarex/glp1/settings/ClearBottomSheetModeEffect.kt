package com.belvarex.glp1.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Named object that clears bottom sheet mode. Called within an effect.
 */
internal class ClearBottomSheetModeEffect(
    private val bottomSheetMode: MutableState<Glp1SettingsScreen.BottomSheetMode?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; this sets the mode to null so any open sheet is dismissed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        bottomSheetMode.value = null
    }
}
