package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Top-level and mutable, so it is shared across every fragment instance and stays set for the life
 * of the process.
 */
var hasTrackedWeightLogScrollEvent = false

/**
 * Defaults to false wherever no provider supplies a value.
 */
val LocalIsCombinedGlpEnabled: ProvidableCompositionLocal<Boolean> = compositionLocalOf<Boolean> { false }
