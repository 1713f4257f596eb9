package com.belvarex.myday.plugin

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Defaults to false when no provider sets a value higher in the composition.
 */
val LocalIsCombinedGlpEnabled: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }
