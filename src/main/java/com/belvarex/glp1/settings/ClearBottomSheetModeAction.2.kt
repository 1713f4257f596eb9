package com.belvarex.glp1.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending variant of the clear action, run in a coroutine scope; it clears the mode only.
 */
@Composable
internal fun getClearBottomSheetModeAction(
    bottomSheetMode: MutableState<HealthSettingsScreen.BottomSheetMode?>,
): suspend CoroutineScope.() -> Unit {
    return {
        setBottomSheetMode(mode = null, bottomSheetModeState = bottomSheetMode)
    }
}
