/*
 * Factory whose every call returns a new, independent MutableState<Boolean> that starts at false.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal data object ShowScanningStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
