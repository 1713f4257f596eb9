package com.belvarex.glp1.settings

import androidx.compose.runtime.Composable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the result in the given scope so the suspending callback runs from a non-suspending
 * caller.
 */
@Composable
fun rememberGlpSettingResultHandler(
    coroutineScope: CoroutineScope,
    onGlpSettingResult: suspend (Boolean?) -> Unit,
): (Boolean) -> Unit {
    return {
        coroutineScope.launch {
            // A checked setting reports false, an unchecked one reports no value.
            onGlpSettingResult(if (it) false else null)
        }
    }
}
