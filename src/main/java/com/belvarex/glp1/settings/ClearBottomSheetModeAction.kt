/*
 * Resets a bottom sheet mode to null in two forms: a plain callback that writes the state itself,
 * and a suspend block built in composition that hands null to setBottomSheetMode.
 */
package com.belvarex.glp1.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Named object to clear the current bottomSheetMode
 * state when it is invoked.
 */
internal class ClearBottomSheetModeAction(
    private val bottomSheetMode: MutableState<Glp1SettingsScreen.BottomSheetMode?>
) : () -> Unit {
    override fun invoke() {
        bottomSheetMode.value = null
    }
}

@Composable
internal fun getClearBottomSheetModeAction(
    bottomSheetMode: MutableState<HealthSettingsScreen.BottomSheetMode?>,
): suspend CoroutineScope.() -> Unit {
    return {
        setBottomSheetMode(mode = null, bottomSheetModeState = bottomSheetMode)
    }
}
